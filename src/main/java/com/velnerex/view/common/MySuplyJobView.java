package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A job the user published: the job with its company, and the publisher.
 */
public class MySuplyJobView extends BaseMyIboleTopView {

	RecImageView companyImage;
	TextView positionText;
	TextView companyText;
	RoundImageView headImage;
	TextView nameText;

	public MySuplyJobView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDetailsBound() {
		showJob(companyImage, positionText, companyText);
		showUser(headImage, nameText, user);
	}

	void openJob() {
		showJobDetail();
	}

	void openProfile() {
		showUserProfile(user);
	}
}
