/*
 * Finishes building ImageUploadGroupView. The constructor loads the gray default drawable and the
 * shared managers. The first onFinishInflate inflates view_image_group_upload and fires
 * onViewChanged, which binds the grid, wires the add button and creates the adapter. refresh is
 * overridden to defer the parent's refresh onto the main looper, so the first adapter notify made
 * by initAdapter also waits for that delay.
 */
package com.velnerex.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

@SuppressLint("Recycle")
public final class ImageUploadGroupView_ extends ImageUploadGroupView
        implements
            org.androidannotations.api.view.OnViewChangedListener {

    private boolean initialized = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier injectionContext = new org.androidannotations.api.view.OnViewChangedNotifier();

    /**
     * Bound to the main looper, so posted refreshes run on the UI thread whichever thread calls
     * refresh.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ImageUploadGroupView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.view_image_group_upload, this);
            this.injectionContext.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The private notifier is made current while this view registers. The previous one is then
        // restored so views built around this one keep theirs.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier
                .replaceNotifier(this.injectionContext);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.defaultDrawable = getContext().getResources()
                .getDrawable(R.drawable.image_default_gray);
        this.windowManager = ((WindowManager) getContext().getSystemService(
                "window"));
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        this.gridView = ((GridView) hasViews.findViewById(R.id.gridView));
        View addImageButton = hasViews.findViewById(R.id.btnAddImage);
        if (addImageButton != null)
            addImageButton.setOnClickListener(new ImageUploadGroupViewClickListener(
                    this));
        // Must come after gridView is assigned, because initAdapter sets the adapter on it.
        initAdapter();
    }

    // Runs the refresh on the main thread after a short delay.
    @Override
    public void refresh() {
        // Each call posts its own run, so several calls within 100 ms give several refreshes.
        // setPhotos notifies the adapter directly and is not delayed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                superRefresh();
            }
        }, 100L);
    }

    /**
     * Gives the posted Runnable a path to the parent's refresh, since this class overrides
     * refresh.
     */
    void superRefresh() {
        super.refresh();
    }
}
