/*
 * Supplies IboleTomeListView's managers and defers its start callbacks. The constructor fills
 * restManager, dataStore and userManager through init_. The first onFinishInflate fires the
 * view-changed notification, which calls setupAdapter. onLoadMoreStart and onRefreshStart each
 * post the base version to the main thread after a delay.
 */
package com.velnerex.view.ListView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.velnerex.api.CacheManager;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IboleTomeListView_
    extends IboleTomeListView
    implements OnViewChangedListener
{

    /**
     * init_ registers this view here, so that notifying it in onFinishInflate reaches
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keeps setupAdapter to a single run even if onFinishInflate repeats.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Main-looper handler, so the deferred base calls run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public IboleTomeListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is put back after registration, so only this instance's notifier
        // holds the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        restManager = RequestDispatcher.getInstance(getContext());
        dataStore = CacheManager.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupAdapter();
    }

    @Override
    public void onLoadMoreStart() {
        // Defers the base onLoadMoreStart by 20000 ms.
        handler_.postDelayed(new Runnable() {


            public void run() {
                IboleTomeListView_.this.superOnLoadMoreStart();
            }

        }
        , 20000L);
    }

    @Override
    public void onRefreshStart() {
        // Defers the base onRefreshStart by 700 ms.
        handler_.postDelayed(new Runnable() {


            public void run() {
                IboleTomeListView_.this.superOnRefreshStart();
            }

        }
        , 700L);
    }

    /**
     * These bridges let the Runnables call the overridden base methods.
     */
    void superOnLoadMoreStart() {
        super.onLoadMoreStart();
    }

    void superOnRefreshStart() {
        super.onRefreshStart();
    }

}
