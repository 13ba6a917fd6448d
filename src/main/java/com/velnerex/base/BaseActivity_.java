/*
 * AndroidAnnotations-style subclass of BaseActivity that wires what the base class leaves open. It
 * fetches the input method service before super.onCreate and notifies view listeners after each
 * setContentView. It also turns the immediate reset of the exit flag into a delayed one.
 */
package com.velnerex.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseActivity_ extends BaseActivity implements HasViews {
    /**
     * Collects view-bound listeners registered during onCreate; they are notified once a content
     * view is set.
     */
    private final OnViewChangedNotifier eventBus = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this notifier while services are fetched and the base onCreate runs, then
        // restores the previous one so nested activities keep their own.
        OnViewChangedNotifier previousEventBus = OnViewChangedNotifier.replaceNotifier(eventBus);
        initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousEventBus);
    }

    private void initServices(Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        eventBus.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        eventBus.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        eventBus.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5, where the framework does not dispatch onBackPressed, is a first
        // Back key-down routed to it by hand.
        if (SdkVersionHelper.getSdkInt() < 5 && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void clearExitPending() {
        // Resets exitPending 1500 ms later on the main looper, so a second back press within 1.5 s
        // finishes the activity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	BaseActivity_.super.clearExitPending();
            }
        }, 1500);
    }
}
