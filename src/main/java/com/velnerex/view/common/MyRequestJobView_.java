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
 * Inflates the job request layout, binds its views and wires the clicks; build it with build().
 */
public final class MyRequestJobView_ extends MyRequestJobView implements OnViewChangedListener {
    private boolean alreadyInflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public MyRequestJobView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static MyRequestJobView build(Context context, AttributeSet attrs) {
        MyRequestJobView_ instance = new MyRequestJobView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_my_request_job, this);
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
        companyImage = ((RecImageView) finder.findViewById(R.id.recimageview));
        positionText = ((TextView) finder.findViewById(R.id.tv_position));
        companyText = ((TextView) finder.findViewById(R.id.tv_company_name));
        reasonText = ((TextView) finder.findViewById(R.id.tv_reason));
        tipText = ((TextView) finder.findViewById(R.id.tv_tip));
        if (headImage != null) {
            headImage.setOnClickListener(new MyRequestJobViewOpenProfileClickListener(this));
        }
        if (companyImage != null) {
            companyImage.setOnClickListener(new MyRequestJobViewOpenJobClickListener(this));
        }
    }
}
