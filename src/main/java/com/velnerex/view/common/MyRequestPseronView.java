package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A request the user made to be introduced: the first user (u1) is asked to introduce the second
 * (u2), with the reason and how far it has got.
 */
public class MyRequestPseronView extends BaseMyIboleTopView {

	RoundImageView fromHead;
	TextView fromName;
	RoundImageView toHead;
	TextView toName;
	TextView reasonText;
	TextView tipText;

	public MyRequestPseronView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onStateBound() {
		tipText.setText(finished ? "申请成功" : "申请中...");
	}

	@Override
	protected void onDetailsBound() {
		showUser(fromHead, fromName, user1);
		showUser(toHead, toName, user2);
		reasonText.setText(recommend);
	}

	void openFromProfile() {
		showUserProfile(user1);
	}

	void openToProfile() {
		showUserProfile(user2);
	}
}
