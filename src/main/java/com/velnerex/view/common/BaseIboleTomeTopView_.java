/*
 * Gives a BaseIboleTomeTopView its shared collaborators through the AndroidAnnotations view API.
 * The constructor calls init, which assigns the window manager and each manager from its
 * getInstance factory while this view's notifier is current. On the first onFinishInflate, the
 * notifier is fired with findViewById as the view finder before the parent's own handling runs.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

public final class BaseIboleTomeTopView_ extends BaseIboleTomeTopView {
    private boolean hasInflated = false;
    
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public BaseIboleTomeTopView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps a repeated onFinishInflate from firing the notifier a second time.
        if (!hasInflated) {
            hasInflated = true;
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    // Injects the shared beans while this view's notifier is the active one
    private void init() {
        // The notifier that was current before is saved and put back on the last line, so
        // injection for this view does not disturb whichever view was being set up around it.
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(notifier);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        firstPageCache = CacheManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(saved);
    }
}
