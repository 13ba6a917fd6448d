/*
 * Subclass of BaseFrameLayout that fills the manager fields during construction, using singleton
 * getInstance calls on the view's context. It notifies view-bound listeners once after inflation
 * finishes.
 */
package com.velnerex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseFrameLayout_
    extends BaseFrameLayout
{

    /**
     * Guards onFinishInflate so listeners are notified only once, even if it runs again.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier eventBus = new OnViewChangedNotifier();

    public BaseFrameLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectServices();
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            // Runs before super.onFinishInflate, with child lookup by id available to the
            // listeners.
            eventBus.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectServices() {
        // This view's notifier is current only during the lookups, and the previous one is
        // restored afterwards.
        OnViewChangedNotifier previousEventBus = OnViewChangedNotifier.replaceNotifier(eventBus);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        actionSender = (HandlerUserActionSender.getInstance(getContext()));
        userManager = (UserSessionManager.getInstance(getContext()));
        configManager = (DataManager.getInstance(getContext()));
        faceDrawables = (DefaultFaceDrawables.getInstance(getContext()));
        restManager = (RequestDispatcher.getInstance(getContext()));
        firstPageCache = (CacheManager.getInstance(getContext()));
        OnViewChangedNotifier.replaceNotifier(previousEventBus);
    }

}
