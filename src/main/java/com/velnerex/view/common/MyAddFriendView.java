package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.api.RestManager;
import com.velnerex.event.EventState;
import com.velnerex.protocol.Protocol;
import com.velnerex.view.custom.DelayButton;

/**
 * A friend request in the user's event list: who asks, with the note, and the button to accept.
 */
public class MyAddFriendView extends BaseMyIboleTopView implements RestManager.ProtocolCallback {

	RoundImageView headImage;
	TextView nameText;
	TextView reasonText;
	TextView tipText;
	DelayButton acceptButton;

	public MyAddFriendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onStateBound() {
		if (finished || state1 == EventState.EVENT_STATE_AGREE) {
			hideView(acceptButton);
			tipText.setText("已添加");
			showView(tipText);
		} else {
			hideView(tipText);
			showView(acceptButton);
		}
	}

	@Override
	protected void onDetailsBound() {
		showUser(headImage, nameText, user);
		reasonText.setText(recommend);
	}

	void acceptFriend() {
		restManager.putIboleAgree(this, eventId);
	}

	void openProfile() {
		showUserProfile(user);
	}

	@Override
	public void onSuccess(Protocol protocol) {
		if (protocol.getResult()) {
			finished = true;
			onStateBound();
		}
	}

	@Override
	public void onFailure() {
	}

	@Override
	public boolean isActive() {
		return false;
	}
}
