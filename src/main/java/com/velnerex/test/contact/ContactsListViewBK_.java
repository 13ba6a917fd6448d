/*
 * Subclass of ContactsListViewBK that assigns its shared services during construction and inflates
 * the contacts layout into itself once, when inflation finishes. It fetches the services while its
 * own notifier is current, then restores the earlier notifier. The load-more and refresh start
 * callbacks are deferred on the main thread, by 20 seconds and 700 ms, before the parent's
 * versions run.
 */
package com.velnerex.test.contact;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactsListViewBK_
        extends ContactsListViewBK {


    /**
     * Guards against inflating the layout twice if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Bound to the main looper, so the deferred callbacks run on the UI thread whichever thread
     * posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private final OnViewChangedNotifier injectionContext_ = new OnViewChangedNotifier();

    public ContactsListViewBK_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_list_contacts, this);
            // Hands the notifier a view finder backed by this view's findViewById, now that the
            // layout is in place.
            injectionContext_.notifyViewChanged(this::findViewById);
        }
        // The parent's onFinishInflate runs on every call, after the one-time inflation.
        super.onFinishInflate();
    }

    private void initDependencies() {
        // Makes this view's notifier current only while the services are fetched; the earlier one
        // is put back afterwards, leaving the global notifier as it was.
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(this.injectionContext_);
        dataStore = CacheManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public void onLoadMoreStart() {
        // The parent's load-more start logic runs only after a 20-second delay.
        handler_.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsListViewBK_.super.onLoadMoreStart();
            }
        }, 20000L);
    }

    @Override
    public void onRefreshStart() {
        // The parent's refresh start logic runs 700 ms later on the main thread.
        handler_.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsListViewBK_.super.onRefreshStart();
            }
        }, 700L);
    }


}
