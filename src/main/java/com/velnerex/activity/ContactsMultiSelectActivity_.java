package com.velnerex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.velnerex.R;

/**
 * Subclass that runs injection and view setup, then calls showContactPicker once the content view
 * exists.
 */
public final class ContactsMultiSelectActivity_ extends ContactsMultiSelectActivity implements org.a.a.a.a_2, org.a.a.a.b_2 {

    private final org.a.a.a.c_2 lifecycleHelper = new org.a.a.a.c_2();

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs inside this helper's context, which is restored after super.onCreate.
        org.a.a.a.c_2 injectionContext = org.a.a.a.c_2.a(lifecycleHelper);
        initComponents(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.a.a.a.c_2.a(injectionContext);
        // Setting the content view triggers the callback that shows the picker.
        setContentView(R.layout.activity_main);
    }

    private void initComponents(Bundle savedInstanceState) {
        inputMethodManager = (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        org.a.a.a.c_2.a((org.a.a.a.b_2) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies the helper so the views-ready callback runs.
        lifecycleHelper.a((org.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        lifecycleHelper.a((org.a.a.a.a_2) this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        lifecycleHelper.a((org.a.a.a.a_2) this);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // On API levels below 5 the back key is routed to onBackPressed by hand.
        if (org.a.a.c_2.a() < 5 // Android 2.0
                && keyCode == android.view.KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void a(org.a.a.a.a_2 views) {
        showContactPicker();
    }

    @Override
    public void clearExitPending() {
        // Clearing the exit-pending state is delayed 1500 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsMultiSelectActivity_.super.clearExitPending();
            }
        }, 1500);
    }
}
