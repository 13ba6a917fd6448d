/*
 * Finishes building AddButtonImageGroupView. The constructor reads the two drawables and the
 * shared manager singletons into fields. The first onFinishInflate inflates
 * view_image_group_upload_2 into the view and then fires onViewChanged through the private
 * notifier. That call binds the grid, wires the add button and calls refresh, so the drawables are
 * already set before any view lookup happens.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

/**
 * Builds AddButtonImageGroupView from view_image_group_upload_2 and fills its fields from resources
 * and shared managers.
 */
public final class AddButtonImageGroupView_ extends AddButtonImageGroupView
        implements
            org.androidannotations.api.view.OnViewChangedListener {

    private boolean initialized = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier injectionContext = new org.androidannotations.api.view.OnViewChangedNotifier();

    public AddButtonImageGroupView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen once, even if onFinishInflate runs again.
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.view_image_group_upload_2, this);
            this.injectionContext.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Registration goes to whichever notifier is current, so this view's own notifier is
        // swapped in first. The earlier one is put back at the end so that outer views being built
        // keep theirs.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier
                .replaceNotifier(this.injectionContext);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources = getContext().getResources();
        this.defaultDrawable = resources
                .getDrawable(R.drawable.image_default);
        this.emptyDrawable = resources.getDrawable(R.drawable.yopull_icon);
        // The managers go into fields inherited from the base layout, and each one is fetched
        // through its getInstance with this view's context.
        this.windowManager = ((WindowManager) getContext().getSystemService(
                "window"));
        this.configManager = DataManager.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        this.gridView = ((GridView) hasViews.findViewById(R.id.gridView));
        View addImageButton = hasViews.findViewById(R.id.btnAddImage);
        // The button is optional in the layout. When it is absent, no click handler is attached,
        // but the grid is still bound and refresh still runs.
        if (addImageButton != null)
            addImageButton
                    .setOnClickListener(new AddButtonImageGroupViewClickListener(
                            this));
        refresh();
    }
}
