package com.velnerex.view.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

/**
 * Binds tab views; refresh runs last so that the title and initial selection apply to views that
 * are already bound.
 */
public final class TabItem_ extends TabItem implements org.a.a.a.a_2, org.a.a.a.b_2 {

    private boolean inflated = false;
    private final org.a.a.a.c_2 viewNotifier = new org.a.a.a.c_2();

    public TabItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_tab_item, this);
            viewNotifier.a((org.a.a.a.a_2) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current while registering; the previous one is restored at the end
        org.a.a.a.c_2 previousContext
            = org.a.a.a.c_2.a(viewNotifier);
        org.a.a.a.c_2.a((org.a.a.a.b_2) this);
        Resources resources = getContext().getResources();
        // Colors must be loaded here, before onFinishInflate triggers refresh, which may call
        // select.
        unselectedColor = resources.getColor(R.color.font_color_1);
        selectedColor = resources.getColor(R.color.font_orange);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        userActionSender = HandlerUserActionSender.getInstance(getContext());
        requestDispatcher = RequestDispatcher.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        sessionManager = UserSessionManager.getInstance(getContext());
        dataManager = DataManager.getInstance(getContext());
        cacheManager = CacheManager.getInstance(getContext());
        org.a.a.a.c_2.a(previousContext);
    }

    @Override
    public void a(org.a.a.a.a_2 finder) {
        textView = (TextView) finder.findViewById(R.id.textView);
        countView = (TextView) finder.findViewById(R.id.textViewNum);
        badge = finder.findViewById(R.id.numBadge);
        icon = (ImageView) finder.findViewById(R.id.imageView);
        {
            View view = finder.findViewById(R.id.root);
            if (view != null) {
                // Clicks go to the tabbar only if the layout has R.id.root.
                view.setOnClickListener(new TabItemClickListener(this));
            }
        }
        // Must run after the views above are found, since select uses icon and textView.
        refresh();
    }
}
