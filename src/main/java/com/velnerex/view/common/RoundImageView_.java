/*
 * Completes RoundImageView by inflating view_roundimg once, binding the img_head view and sizing
 * it from the XML dp values. init runs in the constructor and fills singleton fields from the
 * class hierarchy while this view's notifier is current. loadImage is overridden so the real
 * Picasso load does not start at once: it posts a RoundImageViewRunnable carrying this view and
 * the icon to the main thread with a 50 ms delay.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

public final class RoundImageView_ extends RoundImageView implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the delayed work runs on the UI thread whichever thread called
     * loadImage.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // lets the delayed runnable reach the superclass implementation of loadImage
    static void callSuperLoadImage(RoundImageView_ view, String icon) {
        view.superLoadImage(icon);
    }

    public RoundImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        // Inflation happens only once, even if onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_roundimg, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current while registering; the previous one is restored at the end
        org.androidannotations.api.view.OnViewChangedNotifier previousContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        userManager = UserSessionManager.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        imageView = (ImageView) finder.findViewById(R.id.img_head);
        // Sizing must follow the lookup because updateLayoutParams writes to imageView's layout
        // params.
        updateLayoutParams();
    }

    @Override
    public void loadImage(String icon) {
        // Returns at once and loads at least 50 ms later. Every call posts its own runnable and
        // none is removed, so rapid calls each start a load, in posting order.
        handler.postDelayed(new RoundImageViewRunnable(this, icon), 50);
    }

    /**
     * Gives the static helper a way to reach the superclass loadImage, bypassing the delayed
     * override in this class.
     */
    private void superLoadImage(String icon) {
        super.loadImage(icon);
    }

}
