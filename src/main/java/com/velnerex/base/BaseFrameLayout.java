/*
 * Base for custom FrameLayouts: it holds shared manager fields for subclasses, reaches the hosting
 * BaseActivity through the view's context, and offers toast, logging and visibility helpers. The
 * manager fields stay null here and are filled by BaseFrameLayout_ when it is constructed.
 */
package com.velnerex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.velnerex.VelnerexApp;
import com.velnerex.api.ConfigManager;
import com.velnerex.api.FaceDrawables;
import com.velnerex.api.FirstPageCache;
import com.velnerex.api.RestManager;
import com.velnerex.api.UserActionSender;
import com.velnerex.api.UserManager;

/**
 * 用于自定义FrameLayout基类
 *
 */
public class BaseFrameLayout extends FrameLayout {
	protected UserManager userManager;
	protected UserActionSender actionSender;
	protected ConfigManager configManager;
	public FaceDrawables faceDrawables;
	public RestManager restManager;
	protected FirstPageCache firstPageCache;
	protected WindowManager windowManager;
	BaseFragment currentFragment;
	
	public BaseFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The view must be inflated with a BaseActivity as its context; any other context fails the
	 * cast.
	 */
	protected BaseActivity getBaseActivity() {
		return (BaseActivity) getContext();
	}
	
	/**
	 * Keeps its own reference and also adds the fragment to the activity's back stack.
	 */
	public void setCurrentFragment(BaseFragment fragment) {
		currentFragment = fragment;
		getBaseActivity().setCurrentFragment(fragment);
	}

	public void showToast(String str) {
		VelnerexApp.getInstance().showToast(str);
	}

	public void showLongToast(String str) {
		VelnerexApp.getInstance().onLogMessage(str);
	}

	// show hide view
	public void showView(View view) {

		// Null views are ignored here and in the two helpers below.
		if (view != null) {
			view.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * GONE frees the layout space, while invisibleView keeps it.
	 */
	public void hideView(View view) {

		if (view != null) {
			view.setVisibility(View.GONE);
		}

	}
	
	public void invisibleView(View view) {

		if (view != null) {
			view.setVisibility(View.INVISIBLE);
		}

	}

	public void logDebug(String str) {
		Log.v(getClass().getName(), str);
	}
	
}
