/*
 * Finishes building JobIcon. The constructor reads the icon dimension, the default head drawable
 * and the shared managers into inherited fields. The first onFinishInflate fires onViewChanged,
 * which binds the root and image views and then applies margins. No layout is inflated here, so
 * those lookups find whatever children the view already has by then.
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

public final class JobIcon_ extends JobIcon implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean initialized = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier injectionContext = new org.androidannotations.api.view.OnViewChangedNotifier();

    public JobIcon_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the binding and applyMargins to a single run.
        if (!this.initialized) {
            this.initialized = true;
            this.injectionContext.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registration targets the current notifier, so the private one is swapped in around it
        // and the previous one is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier
                .replaceNotifier(this.injectionContext);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getContext().getResources();
        // Read before any view exists, so the icon size and default icon are ready when
        // onViewChanged runs.
        this.iconSize = resources.getDimension(R.dimen.icon_dimen);
        this.defaultIcon = resources.getDrawable(R.drawable.head_default);
        this.windowManager = ((WindowManager) getContext().getSystemService(
                "window"));
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        this.rootView = hasViews.findViewById(R.id.root);
        this.imageView = ((ImageView) hasViews
                .findViewById(R.id.imageView));
        // Called last, once rootView and imageView hold the lookup results.
        applyMargins();
    }
}
