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
 * Use build() when creating in code, so the layout is inflated and textView is bound.
 */
public final class TagItem_ extends TagItem implements org.a.a.a.a_2, org.a.a.a.b_2 {

    private boolean inflated = false;
    private final org.a.a.a.c_2 viewNotifier = new org.a.a.a.c_2();

    public TagItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static TagItem build(Context context, AttributeSet attrs) {
        TagItem_ instance = new TagItem_(context, attrs);
        // Runs the inflate and bind step by hand; the inflated flag keeps it from repeating.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_tag_item, this);
            viewNotifier.a((org.a.a.a.a_2) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current while registering; the previous one is restored at the end
        org.a.a.a.c_2 previousContext = org.a.a.a.c_2.a(viewNotifier);
        org.a.a.a.c_2.a((org.a.a.a.b_2) this);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        cacheManager = CacheManager.getInstance(getContext());
        userActionSender = HandlerUserActionSender.getInstance(getContext());
        requestDispatcher = RequestDispatcher.getInstance(getContext());
        dataManager = DataManager.getInstance(getContext());
        sessionManager = UserSessionManager.getInstance(getContext());
        org.a.a.a.c_2.a(previousContext);
    }

    @Override
    public void a(org.a.a.a.a_2 finder) {
        textView = (TextView) finder.findViewById(R.id.textView);
        {
            // Toggling or clicking is wired only if the layout has R.id.rootview.
            View view = finder.findViewById(R.id.rootview);
            if (view != null) {
                view.setOnClickListener(new TagItemClickListener(this));
            }
        }
    }
}
