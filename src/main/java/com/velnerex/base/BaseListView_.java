/*
 * Subclass of BaseListView that notifies view-bound listeners once after inflation. It has no
 * services to fetch, so injectServices only swaps the notifier in and back.
 */
package com.velnerex.base;

import android.content.Context;
import android.util.AttributeSet;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseListView_
    extends BaseListView
{

    private boolean injected = false;
    private final OnViewChangedNotifier eventBus = new OnViewChangedNotifier();

    public BaseListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectServices();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the notification to a single run.
        if (!injected) {
            injected = true;
            eventBus.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectServices() {
        OnViewChangedNotifier previousEventBus = OnViewChangedNotifier.replaceNotifier(eventBus);
        OnViewChangedNotifier.replaceNotifier(previousEventBus);
    }

}
