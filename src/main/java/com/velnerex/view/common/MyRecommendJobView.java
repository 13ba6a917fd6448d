package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A job recommendation the user made: the sender recommends the job to the receiver (u1), with
 * the reason and how far it has got.
 */
public class MyRecommendJobView extends BaseMyIboleTopView {

	RoundImageView senderHead;
	TextView senderName;
	RoundImageView receiverHead;
	TextView receiverName;
	RecImageView companyImage;
	TextView positionText;
	TextView companyText;
	TextView reasonText;
	TextView tipText;

	public MyRecommendJobView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onStateBound() {
		tipText.setText(finished ? "推荐成功" : "推荐中...");
	}

	@Override
	protected void onDetailsBound() {
		showUser(senderHead, senderName, user);
		showUser(receiverHead, receiverName, user1);
		showJob(companyImage, positionText, companyText);
		reasonText.setText(recommend);
	}

	void openJob() {
		showJobDetail();
	}

	void openSender() {
		showUserProfile(user);
	}

	void openReceiver() {
		showUserProfile(user1);
	}
}
