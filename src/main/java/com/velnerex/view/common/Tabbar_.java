/*
 * Finishes Tabbar setup without inflating a layout, since its tabs are the children declared
 * inside it in XML. init loads the bar background and registers this view with its own notifier.
 * onFinishInflate fires the notifier once, and onViewChanged then runs initTabs. By then the
 * framework has added all XML children, so initTabs can collect them.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;

import com.velnerex.R;

public final class Tabbar_ extends Tabbar implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public Tabbar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        // Guarded so the tabs are collected only once; running initTabs a second time would add
        // every tab to the list twice.
        if (!inflated) {
            inflated = true;
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current while registering; the previous one is restored at the end
        org.androidannotations.api.view.OnViewChangedNotifier previousContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        background = getContext().getResources().getDrawable(R.drawable.bar_title_bg);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        initTabs();
    }
}
