/*
 * Fills MainActivity's manager fields from singletons and wires view-change notification so that
 * initPreferences runs once the layout exists. onCreate makes its own notifier current, registers
 * this activity with it while injecting the fields, runs the inherited onCreate and restores the
 * previous notifier. It then sets the layout. Each setContentView override notifies viewHelper,
 * which calls onViewChanged to find the container and start initPreferences. The two delay
 * overrides post runnables on a main-looper Handler instead of running at once.
 */
package com.velnerex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.velnerex.api.AccountManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.HandlerMessageCountLoader;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.LocationService;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UiImagePickerPresenter;
import com.velnerex.api.UserSessionManager;
import com.velnerex.util.SharedFaceIcons;

public final class MainActivity_ extends MainActivity
		implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
	private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// registerOnViewChangedListener in injectViews adds to whichever notifier is current, so
		// viewHelper must be swapped in before injectViews and swapped back afterwards.
		org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
		injectViews(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
		// Setting the layout triggers onViewChanged, so every manager field is already assigned
		// when initPreferences uses it.
		setContentView(R.layout.activity_main);
	}

	private void injectViews(Bundle savedInstanceState) {
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
		welcomeDrawable = getResources().getDrawable(R.drawable.welcome);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		pushManager = HandlerMessageCountLoader.getInstance((Context) this);
		guideManager = HandlerUserActionSender.getInstance((Context) this);
		intentHandler = UiImagePickerPresenter.getInstance((Context) this);
		sysManager = AccountManager.getInstance((Context) this);
		pageNavigator = RequestDispatcher.getInstance((Context) this);
		presenter = SharedFaceIcons.getInstance(this);
		syncManager = LocationService.getInstance((Context) this);
		sessionManager = DataManager.getInstance((Context) this);
		loginManager = UserSessionManager.getInstance((Context) this);
	}

	@Override
	public View findViewById(int id) {
		return super.findViewById(id);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewHelper.notifyViewChanged(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// onBackPressed exists from API level 5. Below that level, the first back press that is
		// not a repeat calls it here, and the key event still goes on to super.
		if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
    public void onViewChanged(org.androidannotations.api.view.HasViews view) {
        // contentContainer must be set before initPreferences, which may set its background.
        contentContainer = (FrameLayout)view.findViewById(R.id.container);
        initPreferences();
    }

	@Override
    public void clearExitPending() {
        // Posts MainRefreshRunnable to the main thread 1500 ms later; nothing runs when this
        // method is called.
        mainHandler.postDelayed(new MainRefreshRunnable(this), 1500);
    }

	@Override
	public void openMainAfterDelay() {
		// The 3000 ms delay leaves the welcome background from initPreferences on screen before
		// MainUpdateRunnable runs.
		mainHandler.postDelayed(new MainUpdateRunnable(this), 3000);
	}

	// Let the delayed runnables reach the inherited implementations.
	void callSuperClearExitPending() {
		super.clearExitPending();
	}

	void callSuperOpenMainAfterDelay() {
		super.openMainAfterDelay();
	}
}
