/*
 * Supplies EventsReceivedListView's managers and defers its start callbacks. The constructor fills
 * dataStore, restManager and userManager through init_. The first onFinishInflate fires the
 * view-changed notification, which calls setupAdapter. onRefreshStart and onLoadMoreStart each
 * post the base version to the main thread after a delay instead of running it at once.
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

public final class EventsReceivedListView_
    extends EventsReceivedListView
    implements OnViewChangedListener
{

    /**
     * init_ registers this view here, so that notifying it in onFinishInflate reaches
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keeps setupAdapter from running a second time if onFinishInflate repeats.
     */
    private boolean alreadyInflated_ = false;
    /**
     * Main-looper handler, so the delayed base callbacks always run on the UI thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public EventsReceivedListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calling onFinishInflate here gives views built in code the same setupAdapter call that
     * layout inflation triggers.
     */
    public static EventsReceivedListView create(Context context, AttributeSet attrs) {
        EventsReceivedListView_ instance = new EventsReceivedListView_(context, attrs);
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
        // The static registration targets the installed notifier, so this one is swapped in for it
        // and the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        dataStore = CacheManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupAdapter();
    }

    @Override
    public void onRefreshStart() {
        // Defers the base onRefreshStart by 700 ms.
        handler_.postDelayed(new Runnable() {


            public void run() {
                EventsReceivedListView_.this.superOnRefreshStart();
            }

        }
        , 700L);
    }

    @Override
    public void onLoadMoreStart() {
        // Defers the base onLoadMoreStart by 20000 ms, so the call made in setupAdapter takes
        // effect 20 seconds later.
        handler_.postDelayed(new Runnable() {


            public void run() {
                EventsReceivedListView_.this.superOnLoadMoreStart();
            }

        }
        , 20000L);
    }

    /**
     * These bridges give the anonymous Runnables access to the overridden base methods.
     */
    void superOnRefreshStart() {
        super.onRefreshStart();
    }

    void superOnLoadMoreStart() {
        super.onLoadMoreStart();
    }

}
