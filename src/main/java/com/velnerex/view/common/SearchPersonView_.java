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

/**
 * Implements only the view-finder role, so it is not registered for view binding. The callback
 * below therefore sends it nothing.
 */
public final class SearchPersonView_ extends SearchPersonView implements org.a.a.a.a_2 {

    private boolean inflated = false;
    private final org.a.a.a.c_2 viewNotifier = new org.a.a.a.c_2();

    public SearchPersonView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        // Keeps a repeated onFinishInflate from adding the layout a second time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.viw_searchpseron, this);
            viewNotifier.a(this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current; the previous one is restored at the end
        org.a.a.a.c_2 previousContext = org.a.a.a.c_2.a(viewNotifier);
        // Managers are filled in after the superclass constructor, so they are null during it.
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        cacheManager = CacheManager.getInstance(getContext());
        sessionManager = UserSessionManager.getInstance(getContext());
        dataManager = DataManager.getInstance(getContext());
        userActionSender = HandlerUserActionSender.getInstance(getContext());
        requestDispatcher = RequestDispatcher.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        org.a.a.a.c_2.a(previousContext);
    }
}
