package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnerex.R;

/**
 * Inflates the title bar layout and wires its buttons to the title bar's handlers.
 */
public final class TitleBar_ extends TitleBar implements OnViewChangedListener {
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TitleBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static TitleBar build(Context context, AttributeSet attrs) {
        TitleBar_ instance = new TitleBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_title_bar, this);
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        backButton = ((ImageView) finder.findViewById(R.id.btnBack));
        titleText = ((TextView) finder.findViewById(R.id.textTitle));
        rightButton = ((Button) finder.findViewById(R.id.btnPublish));
        confirmButton = ((Button) finder.findViewById(R.id.btnConfirm));
        menuButton = ((ImageView) finder.findViewById(R.id.btnMenu));
        if (backButton != null) {
            backButton.setOnClickListener(new TitleBarRightClickListener(this));
        }
        TitleBarClickListener actionListener = new TitleBarClickListener(this);
        if (rightButton != null) {
            rightButton.setOnClickListener(actionListener);
        }
        if (menuButton != null) {
            menuButton.setOnClickListener(actionListener);
        }
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new TitleBarConfirmClickListener(this));
        }
    }
}
