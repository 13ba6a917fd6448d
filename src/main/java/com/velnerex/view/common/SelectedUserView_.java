/*
 * Completes SelectedUserView by inflating view_selected_user, binding the name text and the
 * RoundIcon, and attaching a click listener to the root view. An instance comes either from XML,
 * where the framework calls onFinishInflate, or from build, which calls onFinishInflate itself so
 * the child views exist before setUser runs. init runs in the constructor and fills singleton
 * fields while this view's notifier is current, so firing the notifier after inflation leads to
 * onViewChanged.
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

public final class SelectedUserView_ extends SelectedUserView implements org.androidannotations.api.view.OnViewChangedListener {

    private boolean inflated = false;
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public SelectedUserView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static SelectedUserView build(Context context, AttributeSet attrs) {
        // Without this manual call, a view created in code would keep null child fields and
        // setUser would throw on the icon.
        SelectedUserView_ instance = new SelectedUserView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag keeps the layout from being added twice when build has already called
        // this method.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_selected_user, this);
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
        actionSender = HandlerUserActionSender.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        nameView = (TextView) finder.findViewById(R.id.textViewName);
        // The layout must put a RoundIcon at roundIcon; the cast fails for any other view type.
        icon = (RoundIcon) finder.findViewById(R.id.roundIcon);
        {
            View view = finder.findViewById(R.id.root);
            // A listener is attached only if the layout has a view with id root; without it,
            // clicks are not handled here.
            if (view != null) {
                view.setOnClickListener(new SelectedUserViewClickListener(this));
            }
        }
    }

}
