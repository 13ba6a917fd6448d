package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.view.custom.DelayButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnerex.R;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;

/**
 * Inflates the friend request layout, binds its views and wires the clicks; build it with build().
 */
public final class MyAddFriendView_ extends MyAddFriendView implements OnViewChangedListener {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MyAddFriendView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static MyAddFriendView build(Context context, AttributeSet attrs) {
        MyAddFriendView_ instance = new MyAddFriendView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_my_add_friend, this);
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
        headImage = ((RoundImageView) finder.findViewById(R.id.roundimageview));
        nameText = ((TextView) finder.findViewById(R.id.tv_from_name));
        reasonText = ((TextView) finder.findViewById(R.id.tv_reason));
        tipText = ((TextView) finder.findViewById(R.id.tv_tip));
        acceptButton = ((DelayButton) finder.findViewById(R.id.btn_confirm));
        if (headImage != null) {
            headImage.setOnClickListener(new MyAddFriendViewOpenProfileClickListener(this));
        }
        if (acceptButton != null) {
            acceptButton.setOnClickListener(new MyAddFriendViewAcceptFriendClickListener(this));
        }
    }
}
