package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnerex.R;

/**
 * Inflates the top job bar layout and wires its two buttons.
 */
public final class TopJobBar_ extends TopJobBar implements OnViewChangedListener {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public TopJobBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_top_job_bar, this);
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
        firstButton = ((Button) finder.findViewById(R.id.btnFirst));
        secondButton = ((Button) finder.findViewById(R.id.btnSecond));
        if (firstButton != null) {
            firstButton.setOnClickListener(new TopJobBarFirstClickListener(this));
        }
        if (secondButton != null) {
            secondButton.setOnClickListener(new TopJobBarSecondClickListener(this));
        }
    }
}
