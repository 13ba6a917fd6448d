package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A request the user made to be recommended for a job: the user (u1) asked, the job, the reason
 * and how far it has got.
 */
public class MyRequestJobView extends BaseMyIboleTopView {

	RoundImageView headImage;
	TextView nameText;
	RecImageView companyImage;
	TextView positionText;
	TextView companyText;
	TextView reasonText;
	TextView tipText;

	public MyRequestJobView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onStateBound() {
		tipText.setText(finished ? "申请成功" : "申请中...");
	}

	@Override
	protected void onDetailsBound() {
		showUser(headImage, nameText, user1);
		showJob(companyImage, positionText, companyText);
		reasonText.setText(recommend);
	}

	void openJob() {
		showJobDetail();
	}

	void openProfile() {
		showUserProfile(user1);
	}
}
