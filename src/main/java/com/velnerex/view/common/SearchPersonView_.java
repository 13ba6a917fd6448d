/*
 * Completes SearchPersonView by inflating viw_searchpseron into itself and filling singleton
 * fields declared higher in the class hierarchy. The constructor runs init, which makes this
 * view's notifier current, assigns the fields and then restores the previous notifier. This class
 * registers no listener of its own with the notifier that onFinishInflate fires.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

public final class SearchPersonView_ extends SearchPersonView {

    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public SearchPersonView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The layout is inflated only once even if onFinishInflate runs again, but
        // super.onFinishInflate runs on every call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.viw_searchpseron, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current; the previous one is restored at the end
        org.androidannotations.api.view.OnViewChangedNotifier previousContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        firstPageCache = CacheManager.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContext);
    }
}
