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

/**
 * Subclass that inflates the layout, binds views and fills the injected managers. Layouts must use
 * this class, or the view fields stay null.
 */
public final class RoundIcon_ extends RoundIcon implements org.a.a.a.a_2, org.a.a.a.b_2 {

    private boolean inflated = false;
    private final org.a.a.a.c_2 viewNotifier = new org.a.a.a.c_2();

    public RoundIcon_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        // Guard so that a second onFinishInflate, for example after build-style creation, does not
        // inflate the layout twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_round_icon, this);
            viewNotifier.a((org.a.a.a.a_2) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current while registering; the previous one is restored at the end
        org.a.a.a.c_2 previousContext = org.a.a.a.c_2.a(viewNotifier);
        org.a.a.a.c_2.a((org.a.a.a.b_2) this);
        Resources resources = getContext().getResources();
        // iconSize and defaultIcon are read here, after the superclass constructor, so they are
        // unset while the superclass is constructing.
        iconSize = resources.getDimension(R.dimen.icon_dimen);
        defaultIcon = resources.getDrawable(R.drawable.head_default);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        cacheManager = CacheManager.getInstance(getContext());
        dataManager = DataManager.getInstance(getContext());
        userActionSender = HandlerUserActionSender.getInstance(getContext());
        requestDispatcher = RequestDispatcher.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        sessionManager = UserSessionManager.getInstance(getContext());
        org.a.a.a.c_2.a(previousContext);
    }

    @Override
    public void a(org.a.a.a.a_2 finder) {
        // Views are bound before applyMargins, which depends on imageView.
        rootView = finder.findViewById(R.id.root);
        imageView = (ImageView) finder.findViewById(R.id.imageView);
        applyMargins();
    }
}
