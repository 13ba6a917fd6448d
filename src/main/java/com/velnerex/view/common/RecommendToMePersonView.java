/*
 * Card for an introduction sent to the user, showing two people's heads and names, user2's
 * position and the recommendation text. openSender, openReceiver and sendMessage pass user2's id,
 * user1's id and the recommendation text to the action sender. confirmRequest either forwards to
 * user2 or posts an agree request with this view as callback. A positive reply sets the state to
 * agreed and redraws; for a friend-to-me event it also marks the event finished.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.api.RestManager;
import com.velnerex.event.EventState;
import com.velnerex.event.RelationEventType;
import com.velnerex.protocol.Protocol;
import com.velnerex.view.custom.DelayButton;

public class RecommendToMePersonView extends BaseIboleTomeTopView implements
		RestManager.ProtocolCallback {

	TextView reasonText, positionText, fromNameText, toNameText, tipText;
	LinearLayout reasonLayout;
	RoundImageView rightHead;
	RoundImageView leftHead;
	DelayButton confirmButton;

	public RecommendToMePersonView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void sendMessage() {
		actionSender.sendPhoneCheck(recommend);
	}

	/**
	 * Uses user2, the person whose head is shown in leftHead; openReceiver uses user1, shown in
	 * rightHead.
	 */
	void openSender() {
		actionSender.sendUserInfo(user2.getUid());
	}

	void openReceiver() {
		actionSender.sendUserInfo(user1.getUid());
	}

	void confirmRequest() {
		// When finished, the confirm button reads "send message", so the click forwards to user2
		// instead of sending another agree request.
		if (finished) {
			actionSender.sendForwardUser(user2, null);
		} else {
			this.restManager.putIboleAgree(this, eventId);
		}
	}

	@Override
	protected void onStateBound() {
		// A finished event offers the message button. Otherwise the agreed state shows only the
		// waiting tip, and every other state offers the agree button.
		if (finished) {
			hideView(tipText);
			this.confirmButton.setText("发消息");
			showView(confirmButton);
		} else {
			switch (receivedState) {
			case EVENT_STATE_AGREE:
				hideView(confirmButton);
				this.tipText.setText("等待回应..");
				showView(tipText);
				break;
			default:
				hideView(tipText);
				this.confirmButton.setText("同意认识");
				showView(confirmButton);
				break;
			}
		}
		showView(reasonText);
		this.reasonText.setText(recommend);
	}

	@Override
	protected void onDetailsBound() {
		this.rightHead.loadImage(user1.getHeadIcon());
		this.leftHead.loadImage(user2.getHeadIcon());
		this.fromNameText.setText(user1.getName());
		this.toNameText.setText(user2.getName());
		this.positionText.setText(user2.getPosition());
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void onSuccess(Protocol protocol) {
		if (protocol.getResult()) {
			// For a friend-to-me event, agreeing completes the event, so finished is set and
			// onStateBound shows the message button instead of the waiting tip. Other event types
			// only switch to the waiting tip.
			if (receivedType == RelationEventType.EVENT_TYPE_FRIEND_TO_ME) {
				finished = true;
			}
			receivedState = EventState.EVENT_STATE_AGREE;
			onStateBound();
		}
	}

	@Override
	public void onFailure() {

	}

}
