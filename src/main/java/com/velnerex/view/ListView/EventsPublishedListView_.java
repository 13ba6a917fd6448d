/*
 * Supplies EventsPublishedListView's managers and defers its start callbacks. The constructor
 * fills userManager, dataStore and restManager through init_. onFinishInflate then fires the
 * view-changed notification once, which reaches onViewChanged and so setupAdapter. onRefreshStart
 * and onLoadMoreStart do not run at once: each posts the base version to the main thread after a
 * fixed delay.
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

public final class EventsPublishedListView_
    extends EventsPublishedListView
    implements OnViewChangedListener
{

    /**
     * init_ registers this view on this notifier so that onFinishInflate can reach onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Makes sure setupAdapter runs only once, even if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Bound to the main looper, so the delayed base callbacks run on the UI thread whatever thread
     * posted them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public EventsPublishedListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * For views built in code: calling onFinishInflate here triggers setupAdapter, the same as
     * inflation from a layout would.
     */
    public static EventsPublishedListView create(Context context, AttributeSet attrs) {
        EventsPublishedListView_ instance = new EventsPublishedListView_(context, attrs);
        instance.onFinishInflate();
        return instance;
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
        // Static registration goes to whichever notifier is installed, so this one is swapped in
        // around it and the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        userManager = UserSessionManager.getInstance(getContext());
        dataStore = CacheManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupAdapter();
    }

    @Override
    public void onRefreshStart() {
        // The base onRefreshStart runs 700 ms later.
        handler_.postDelayed(new Runnable() {


            public void run() {
                EventsPublishedListView_.this.superOnRefreshStart();
            }

        }
        , 700L);
    }

    @Override
    public void onLoadMoreStart() {
        // The base onLoadMoreStart runs 20000 ms, or 20 seconds, later; the call made inside
        // setupAdapter also lands here.
        handler_.postDelayed(new Runnable() {


            public void run() {
                EventsPublishedListView_.this.superOnLoadMoreStart();
            }

        }
        , 20000L);
    }

    /**
     * These bridges let the anonymous Runnables reach the base methods that this class overrides.
     */
    void superOnRefreshStart() {
        super.onRefreshStart();
    }

    void superOnLoadMoreStart() {
        super.onLoadMoreStart();
    }

}
