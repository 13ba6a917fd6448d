/*
 * Hooks OnResultActivity into the org.androidannotations view lifecycle. onCreate makes this
 * instance's notifier current while the superclass initializes, then sets the main layout, and
 * each setContentView overload fires that notifier. The class also looks up the input method
 * service, forwards the back key on old SDKs, and delays clearExitPending by 1.5 seconds.
 */
package com.velnerex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.velnerex.R;

public final class OnResultActivity_ extends OnResultActivity implements org.androidannotations.api.view.HasViews {

    private final org.androidannotations.api.view.OnViewChangedNotifier lifecycleHelper = new org.androidannotations.api.view.OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previously active notifier is saved here and put back once super.onCreate returns,
        // so registrations made during creation attach to lifecycleHelper.
        org.androidannotations.api.view.OnViewChangedNotifier injectionContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionContext);
        setContentView(R.layout.activity_main);
    }

    private void initComponents(Bundle savedInstanceState) {
        // This class implements only HasViews, so unlike the other activities it registers no
        // view-changed listener of its own.
        inputMethodManager = (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public android.view.View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view,
                               android.view.ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Before SDK 5 onBackPressed is not invoked by the platform, so a first back press is
        // forwarded manually.
        if (org.androidannotations.api.SdkVersionHelper.getSdkInt() < 5 // Android 2.0
                && keyCode == android.view.KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void clearExitPending() {
        // The inherited clearExitPending runs after a 1500 ms delay on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OnResultActivity_.super.clearExitPending();
            }
        }, 1500);
    }

}
