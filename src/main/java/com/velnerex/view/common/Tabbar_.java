package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;

import com.velnerex.R;

/**
 * No layout to inflate; this only triggers initTabs once the XML children exist.
 */
public final class Tabbar_ extends Tabbar implements org.a.a.a.a_2, org.a.a.a.b_2 {

    private boolean inflated = false;
    private final org.a.a.a.c_2 viewNotifier = new org.a.a.a.c_2();

    public Tabbar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            viewNotifier.a((org.a.a.a.a_2) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current while registering; the previous one is restored at the end
        org.a.a.a.c_2 previousContext = org.a.a.a.c_2.a(viewNotifier);
        // Loaded before onFinishInflate, because initTabs applies it as the background.
        background = getContext().getResources().getDrawable(R.drawable.bar_title_bg);
        org.a.a.a.c_2.a((org.a.a.a.b_2) this);
        org.a.a.a.c_2.a(previousContext);
    }

    @Override
    public void a(org.a.a.a.a_2 finder) {
        initTabs();
    }
}
