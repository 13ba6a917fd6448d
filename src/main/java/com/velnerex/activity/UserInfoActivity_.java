package com.velnerex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velnerex.R;

/**
 * Subclass that runs injection, sets the layout, and loads the profile once the views exist.
 */
public final class UserInfoActivity_ extends UserInfoActivity implements org.a.a.a.a_2, org.a.a.a.b_2 {

    private final org.a.a.a.c_2 lifecycleHelper = new org.a.a.a.c_2();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection scope is swapped in around super.onCreate and restored after it.
        org.a.a.a.c_2 injectionContext = org.a.a.a.c_2.a(lifecycleHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.a.c_2.a(injectionContext);
        setContentView(R.layout.activity_main);
    }

    private void initComponents(Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        org.a.a.a.c_2.a((org.a.a.a.b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies the helper so loadUserInfo runs after the layout.
        lifecycleHelper.a((org.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        lifecycleHelper.a((org.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.a((org.a.a.a.a_2) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // On API levels below 5 the back key is routed to onBackPressed by hand.
        if (org.a.a.c_2.a() < 5 // Android 2.0
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.a.a.a_2 views) {
        loadUserInfo();
    }

    @Override
    public void clearExitPending() {
        // Clearing the exit-pending state is delayed 1500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UserInfoActivity_.super.clearExitPending();
            }
        }, 1500);
    }
}
