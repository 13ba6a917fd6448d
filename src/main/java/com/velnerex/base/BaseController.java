package com.velnerex.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.velnerex.VelnerexApp;

/**
 * Base controller bound to an activity; every activity-facing helper quietly does nothing until
 * attachActivity is called.
 */
public class BaseController {
	public BaseActivity activity;
	protected VelnerexApp app;
	protected SharedPreferences preferences;
    protected SharedPreferences.Editor editor;

	public void showToast(String str) {
		VelnerexApp.getInstance().showToast(str);
	}

	public void showLongToast(String str) {
		VelnerexApp.getInstance().onLogMessage(str);
	}

	/**
	 * Tells the user something the controller ran into, such as a failed request; it stays up
	 * longer than a toast from showToast.
	 */
	public void showMessage(String message) {
		Toast.makeText(VelnerexApp.getInstance(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Preferences are scoped to the attached activity; onAttached runs last, so subclasses see the
	 * preferences and editor already set.
	 */
	public void attachActivity(BaseActivity activity) {
		this.activity = activity;
		preferences = activity.getPreferences(Context.MODE_PRIVATE);
        editor = preferences.edit();
		onAttached();
	}

	protected void setCurrentFragment(BaseFragment fragment) {
		if (activity != null)
			activity.setCurrentFragment(fragment);
	}

	protected void showFragment(BaseFragment fragment) {
		if (activity != null)
			activity.showFragment(fragment);
	}

	/**
	 * Shows the fragment in place of what the controller's flow had on screen.
	 */
	protected void replaceFragment(BaseFragment fragment) {
		if (activity != null)
			activity.showFragment(fragment);
	}

	protected void logDebug(String log) {
		if (log != null) {
			Log.v(getClass().getName(), log);
		}
	}

	protected void onAttached() {

	}

	protected void dismissProgressDialog() {
		if (activity != null) {
			activity.dismissProgressDialog();
		}
	}

	protected void showProgressDialog() {
		if (activity != null) {
			activity.showProgressDialog();
		}
	}

}
