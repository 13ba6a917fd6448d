package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnerex.R;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;

/**
 * Inflates the introduction request layout, binds its views and wires the clicks; build it with build().
 */
public final class MyRequestPseronView_ extends MyRequestPseronView implements OnViewChangedListener {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MyRequestPseronView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static MyRequestPseronView build(Context context, AttributeSet attrs) {
        MyRequestPseronView_ instance = new MyRequestPseronView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_my_request_person, this);
            notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        actionSender = HandlerUserActionSender.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(saved);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        fromHead = ((RoundImageView) finder.findViewById(R.id.roundimageview_left));
        fromName = ((TextView) finder.findViewById(R.id.tv_from_name));
        toHead = ((RoundImageView) finder.findViewById(R.id.roundimageview_right));
        toName = ((TextView) finder.findViewById(R.id.tv_to_name));
        reasonText = ((TextView) finder.findViewById(R.id.tv_reason));
        tipText = ((TextView) finder.findViewById(R.id.tv_tip));
        if (fromHead != null) {
            fromHead.setOnClickListener(new MyRequestPseronViewOpenFromProfileClickListener(this));
        }
        if (toHead != null) {
            toHead.setOnClickListener(new MyRequestPseronViewOpenToProfileClickListener(this));
        }
    }
}
