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
	protected void onDataBound() {
		refreshViews();
	}
	
	/** The generated subclass posts this call to the UI thread with a delay. */
	protected void refreshViews() {
		avatarView.loadImage(user.getHeadIcon());
		nameView.setText(user.getName());
		positionView.setText(user.getPosition());
		
		switch(state) {
		default:
			break;
	    }
	    
	}

	/**
	 * Opens the profile of the row's user by uid.
	 */
	void openProfile() {
		actionSender.sendUserInfo(user.getUid());
	}
	
	void sendRequest() {
		actionSender.sendJobRequest(job, null);
	}
}
