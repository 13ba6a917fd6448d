package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A person recommendation the user made: the sender recommends the second user (u2) to the
 * receiver (u1), with the reason and how far it has got.
 */
public class MyRecommendPersonView extends BaseMyIboleTopView {

	RoundImageView senderHead;
	TextView senderName;
	RoundImageView receiverHead;
	TextView receiverName;
	RoundImageView recommendedHead;
	TextView recommendedName;
	TextView reasonText;
	TextView tipText;

	public MyRecommendPersonView(Context context, AttributeSet attrs) {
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
		showUser(recommendedHead, recommendedName, user2);
		reasonText.setText(recommend);
	}

	void openSender() {
		showUserProfile(user);
	}

	void openReceiver() {
		showUserProfile(user1);
	}

	void openRecommended() {
		showUserProfile(user2);
	}
}
