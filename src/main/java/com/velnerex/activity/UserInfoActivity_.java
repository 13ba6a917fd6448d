/*
 * Hooks UserInfoActivity into the org.androidannotations view lifecycle. onCreate makes this
 * instance's notifier current while the superclass initializes, then sets the main layout. Every
 * setContentView overload fires the notifier, whose onViewChanged callback loads the user profile.
 * The class also fetches the input method service, forwards the first back press on SDKs below 5,
 * and delays the inherited clearExitPending by 1.5 seconds on the main looper.
 */
package com.velnerex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velnerex.R;

public final class UserInfoActivity_ extends UserInfoActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the old notifier. lifecycleHelper stays current through
        // initComponents and super.onCreate so the listener registered there belongs to this
        // activity, and the old notifier is reinstated right after.
        org.androidannotations.api.view.OnViewChangedNotifier injectionContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionContext);
        // Setting the layout after super.onCreate fires onViewChanged, so the profile fragment is
        // created only once the content view is in place.
        setContentView(R.layout.activity_main);
    }

    private void initComponents(Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // onBackPressed is not called by the platform below SDK 5, so the first non-repeated back
        // key is sent to it here.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 // Android 2.0
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        // Runs on each view-changed notification, so every setContentView call loads the profile
        // again and stacks another fragment through setCurrentFragment.
        loadUserInfo();
    }

    @Override
    public void clearExitPending() {
        // The inherited clearExitPending is postponed by 1500 ms on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.clearExitPending();
            }
        }, 1500);
    }
}
