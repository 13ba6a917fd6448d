/*
 * Wires MyIboleListView to AndroidAnnotations. The constructor fills in the session, request and
 * cache singletons and registers for the view-changed notice. The first onFinishInflate sends that
 * notice, and the notice runs initAdapter. Load-more and refresh starts are handed to the main
 * looper instead of running at once.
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

public final class MyIboleListView_ extends MyIboleListView implements OnViewChangedListener {

    /**
     * This guard makes the notice, and so initAdapter, happen only on the first onFinishInflate.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private Handler mainHandler;

    public MyIboleListView_(
            final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The handler must exist before initAdapter calls onLoadMoreStart.
        mainHandler = new Handler(Looper.getMainLooper());
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier swap makes registerOnViewChangedListener attach this view to its own
        // notifier. Afterwards the previous notifier is restored, so the caller's notifier is left
        // as it was.
        OnViewChangedNotifier previousNotifier_ =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // These are set in the constructor because requestEvents and the cache methods use them
        // once initAdapter starts the first load.
        userManager = UserSessionManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        dataStore = CacheManager.getInstance(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        initAdapter();
    }

    @Override
    public void onLoadMoreStart() {
        // The base load-more step is posted to run on the UI thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MyIboleListView_.super.onLoadMoreStart();
            }
        });
    }

    @Override
    public void onRefreshStart() {
        // A refresh start waits 700 ms, while a load-more start is posted with no delay.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyIboleListView_.super.onRefreshStart();
            }
        }, 700);
    }

}
