/*
 * Completes TagItem by inflating view_tag_item, binding its text view and sending clicks on the
 * rootview view to a TagItemClickListener. An instance comes from XML or from build, which calls
 * onFinishInflate directly so the text view exists before setTagName is used. init runs in the
 * constructor and fills singleton fields while this view's notifier is current, and that notifier
 * is fired once the layout is inflated, leading to onViewChanged.
 */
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

public final class TagItem_ extends TagItem implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public TagItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static TagItem build(Context context, AttributeSet attrs) {
        // build is how code makes a usable instance; the constructor alone leaves textView null
        // until onFinishInflate runs.
        TagItem_ instance = new TagItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if the framework also calls
        // onFinishInflate after build.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_tag_item, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // make this view's notifier current while registering; the previous one is restored at the end
        org.androidannotations.api.view.OnViewChangedNotifier previousContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        textView = (TextView) finder.findViewById(R.id.textView);
        {
            View view = finder.findViewById(R.id.rootview);
            // If the layout has no view with id rootview, no click handling is attached.
            if (view != null) {
                view.setOnClickListener(new TagItemClickListener(this));
            }
        }
    }
}
