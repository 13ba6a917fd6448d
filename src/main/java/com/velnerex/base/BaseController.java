package com.velnerex.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.velnerex.VelnerexApp;

/**
 * Base controller bound to an activity; every activity-facing helper quietly does nothing until
 * attachActivity is called.
 */
public class BaseController {
	public BaseActivity activity;
	protected VelnerexApp app;
	protected SharedPreferences preferences;
    protected SharedPreferences.Editor preferencesEditor;

	public void showToast(String str) {
		VelnerexApp.getInstance().showToast(str);
	}

	public void showLongToast(String str) {
		VelnerexApp.getInstance().onLogMessage(str);
	}

	/**
	 * Preferences are scoped to the attached activity; onAttached runs last, so subclasses see the
	 * preferences and editor already set.
	 */
	public void attachActivity(BaseActivity activity) {
		this.activity = activity;
		preferences = activity.getPreferences(Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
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
