/*
 * Completes RoundIcon at runtime: it inflates view_round_icon into itself, binds the root and
 * image views, and fills fields declared higher in the class hierarchy. The constructor runs init,
 * which reads the icon size, the default drawable and several singleton managers while this view's
 * notifier is current. onFinishInflate then inflates the layout once and fires the notifier, which
 * leads to onViewChanged looking up the views and applying the margin setting.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

public final class RoundIcon_ extends RoundIcon implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public RoundIcon_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag stops a second onFinishInflate call from inflating the layout again
        // and adding duplicate children.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_round_icon, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current while registering; the previous one is restored at the end
        org.androidannotations.api.view.OnViewChangedNotifier previousContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getContext().getResources();
        // iconSize and defaultIcon are set before any view is bound, so loadIcon already has its
        // fallback drawable; getDimension returns a pixel value as a float.
        iconSize = resources.getDimension(R.dimen.icon_dimen);
        defaultIcon = resources.getDrawable(R.drawable.head_default);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        firstPageCache = CacheManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Runs after inflation. applyMargins has to follow the imageView lookup because it writes
        // that view's layout params.
        rootView = finder.findViewById(R.id.root);
        imageView = (ImageView) finder.findViewById(R.id.imageView);
        applyMargins();
    }
}
