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
 * Inflates the person recommendation layout, binds its views and wires the clicks; build it with build().
 */
public final class MyRecommendPersonView_ extends MyRecommendPersonView implements OnViewChangedListener {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MyRecommendPersonView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static MyRecommendPersonView build(Context context, AttributeSet attrs) {
        MyRecommendPersonView_ instance = new MyRecommendPersonView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_my_recommend_person, this);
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
        senderHead = ((RoundImageView) finder.findViewById(R.id.roundimageview_from));
        senderName = ((TextView) finder.findViewById(R.id.tv_from_name));
        receiverHead = ((RoundImageView) finder.findViewById(R.id.roundimageview_to));
        receiverName = ((TextView) finder.findViewById(R.id.tv_to_name));
        recommendedHead = ((RoundImageView) finder.findViewById(R.id.roundimageview));
        recommendedName = ((TextView) finder.findViewById(R.id.tv_name));
        reasonText = ((TextView) finder.findViewById(R.id.tv_reason));
        tipText = ((TextView) finder.findViewById(R.id.tv_tip));
        if (senderHead != null) {
            senderHead.setOnClickListener(new MyRecommendPersonViewOpenSenderClickListener(this));
        }
        if (receiverHead != null) {
            receiverHead.setOnClickListener(new MyRecommendPersonViewOpenReceiverClickListener(this));
        }
        if (recommendedHead != null) {
            recommendedHead.setOnClickListener(new MyRecommendPersonViewOpenRecommendedClickListener(this));
        }
    }
}
