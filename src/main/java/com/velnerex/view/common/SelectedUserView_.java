package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

/**
 * Use build() when creating in code: the constructor alone does not inflate or bind the views.
 */
public final class SelectedUserView_ extends SelectedUserView implements org.a.a.a.a_2, org.a.a.a.b_2 {

    private boolean inflated = false;
    private final org.a.a.a.c_2 viewNotifier = new org.a.a.a.c_2();

    public SelectedUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static SelectedUserView build(Context context, AttributeSet attrs) {
        SelectedUserView_ instance = new SelectedUserView_(context, attrs);
        // Calls onFinishInflate itself because there is no XML inflation to trigger it; the
        // inflated flag stops a repeat.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_selected_user, this);
            viewNotifier.a((org.a.a.a.a_2) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current while registering; the previous one is restored at the end
        org.a.a.a.c_2 previousContext = org.a.a.a.c_2.a(viewNotifier);
        org.a.a.a.c_2.a((org.a.a.a.b_2) this);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        sessionManager = UserSessionManager.getInstance(getContext());
        userActionSender = HandlerUserActionSender.getInstance(getContext());
        requestDispatcher = RequestDispatcher.getInstance(getContext());
        cacheManager = CacheManager.getInstance(getContext());
        dataManager = DataManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        org.a.a.a.c_2.a(previousContext);
    }

    @Override
    public void a(org.a.a.a.a_2 finder) {
        nameView = (TextView) finder.findViewById(R.id.textViewName);
        icon = (RoundIcon) finder.findViewById(R.id.roundIcon);
        {
            View view = finder.findViewById(R.id.root);
            if (view != null) {
                // Clicks are attached only if the layout has R.id.root; otherwise the view never
                // notifies.
                view.setOnClickListener(new SelectedUserViewBClickListener(this));
            }
        }
    }

}
