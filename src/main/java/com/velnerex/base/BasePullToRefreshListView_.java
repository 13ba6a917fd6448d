/*
 * Subclass that injects the request, session and cache singletons at construction. It defers
 * refresh and load-more starts by 700 ms on the main looper, so a requested refresh shows its
 * state and reaches its listener later. doRefresh and doLoad give package access to the base
 * implementations that the overrides here replace.
 */
package com.velnerex.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.velnerex.api.CacheManager;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BasePullToRefreshListView_ extends BasePullToRefreshListView {
    private boolean injected = false;
    private final OnViewChangedNotifier eventBus = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public BasePullToRefreshListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectServices();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            eventBus.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectServices() {
        OnViewChangedNotifier previousEventBus = OnViewChangedNotifier.replaceNotifier(eventBus);
        restManager = (RequestDispatcher.getInstance(getContext()));
        userManager = (UserSessionManager.getInstance(getContext()));
        dataStore = (CacheManager.getInstance(getContext()));
        OnViewChangedNotifier.replaceNotifier(previousEventBus);

    }

    /**
     * Replaces the immediate refresh start with a task posted 700 ms later.
     */
    @Override
    public void onRefreshStart() {
        handler.postDelayed(new PullRefreshTask(this), 700);
    }


    /**
     * The load-more hook runs 700 ms after the request.
     */
    @Override
    public void onLoadMoreStart() {
        handler.postDelayed(new PullLoadTask(this), 700);
    }

    /**
     * Package access to the base onRefreshStart, which the override in this class bypasses.
     */
    void doRefresh() {
        super.onRefreshStart();
    }

    void doLoad() {
        super.onLoadMoreStart();
    }
}
