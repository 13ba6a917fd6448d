/*
 * Card for a job recommendation sent to the user. It shows the recommender's head and name, the
 * job's company logo, company and position, and the recommendation text. onStateBound uses the
 * inherited finished flag and received state to choose between a confirm button and a waiting tip.
 * confirmRequest either forwards to user2 or sends an agree request with this view as callback,
 * and a positive reply marks the state agreed and redraws.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.api.RestManager;
import com.velnerex.event.EventState;
import com.velnerex.protocol.Protocol;
import com.velnerex.view.custom.DelayButton;

public class RecommendToMeJobView extends BaseIboleTomeTopView implements
		RestManager.ProtocolCallback {

	TextView reasonText, positionText, fromNameText, salaryText, tipText;
	LinearLayout reasonLayout;
	RecImageView recImage;
	RoundImageView headImage;
	DelayButton confirmButton;

	public RecommendToMeJobView(Context context, AttributeSet attrs) {
		super(context, attrs);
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
				this.confirmButton.setText("同意被推荐");
				showView(confirmButton);
				break;
			}
		}
		showView(reasonText);
		this.reasonText.setText(recommend);
	}

	@Override
	protected void onDetailsBound() {
		this.headImage.loadImage(user1.getHeadIcon());
		this.recImage.loadImage(job.getCompanyIcon());
		this.fromNameText.setText(user1.getName());
		// The company name is written into the field named salaryText.
		this.salaryText.setText(job.getCompany());
		this.positionText.setText(job.getPosition());
	}

	void sendMessage() {
		actionSender.sendPhoneCheck(recommend);
	}

	void addFriend() {
		actionSender.sendUserInfo(user1.getUid());
	}

	void joinCircle() {
		actionSender.showCircle(job.getCircleid());
	}

	void confirmRequest() {
		// Once the event is finished the button means "send message", so the click forwards to
		// user2 instead of agreeing again.
		if (finished) {
			actionSender.sendForwardUser(user2, null);
		} else {
			this.restManager.putIboleAgree(this, eventId);
		}
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void onSuccess(Protocol protocol) {
		// State changes only on a positive result; a negative result, like onFailure, leaves the
		// view as it was.
		if(protocol.getResult()){
			receivedState = EventState.EVENT_STATE_AGREE;
			onStateBound();
		}
	}

	@Override
	public void onFailure() {
		
	}

}
