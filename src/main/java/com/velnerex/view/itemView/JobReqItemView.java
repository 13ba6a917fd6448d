package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.view.common.RoundImageView;
import com.velnerex.view.custom.DelayButton;

/**
 * Item view for a job request: avatar, name and position, with a confirm button and a clickable
 * avatar.
 */
public class JobReqItemView extends BaseJobItemView {
	
	public JobReqItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	DelayButton confirmButton;
	
	TextView nameView;
	
	TextView positionView;
	
	RoundImageView avatarView;
	
	
	@Override
	protected void onJobChanged() {
		refreshViews();
	}
	
	/** The generated subclass posts this call to the UI thread with a delay. */
	protected void refreshViews() {
		avatarView.loadImage(job.getHeadIcon());
		nameView.setText(job.getName());
		positionView.setText(job.getPosition());
		
		switch(mode) {
		default:
			break;
	    }
	    
	}

	/**
	 * Opens the profile of the job's user by uid.
	 */
	void openProfile() {
		actionSender.sendUserInfo(job.getUid());
	}
	
	void sendRequest() {
		actionSender.sendJobRequest(job, null);
	}
}
