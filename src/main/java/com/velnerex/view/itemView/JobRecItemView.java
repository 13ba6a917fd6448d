package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;
import com.velnerex.view.common.RoundImageView;
import com.velnerex.view.custom.DelayButton;

/**
 * Recommendation row: left and right users, the reason, and a button that accepts the
 * recommendation or, once finished, messages the left user.
 */
public class JobRecItemView extends BaseJobItemView implements RestManager.ProtocolCallback {

	RoundImageView roundimageview_left;
	TextView tv_name_left;
	TextView tv_position;

	DelayButton btn_confirm;

	TextView tv_from_name;
	RoundImageView roundimageview_right;
	TextView tv_reason;

	public JobRecItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDataBound() {
		updateActionButton();
		updateInfo();
	}

	/**
	 * Both branches show and enable the button; only the text and color differ by finished.
	 */
	protected void updateActionButton() {
		if (finished) {
			showView(btn_confirm);
			btn_confirm.setEnabled(true);
			btn_confirm.setBackgroundResource(R.color.theme_orange);
			btn_confirm.setText("发消息");
		} else {
			showView(btn_confirm);
			btn_confirm.setText("同意");
			btn_confirm.setBackgroundResource(R.color.green_btn);
			btn_confirm.setEnabled(true);
		}
	}

	protected void updateInfo() {
		roundimageview_left.loadImage(user1.getHeadIcon());
		tv_name_left.setText(user1.getName());
		tv_position.setText(user1.getCompany());
		roundimageview_right.loadImage(user2.getHeadIcon());
		tv_from_name.setText(user2.getName());

		tv_reason.setText(event.getRecommend());
	}

	void tv_reason() {
		actionSender.sendPhoneCheck(event.getRecommend());
	}

	void roundimageview_left() {
		actionSender.sendUserInfo(user1.getUid());
	}

	void roundimageview_right() {
		actionSender.sendUserInfo(user2.getUid());
	}

	/**
	 * Before a reply this sends the accept request; onSuccess then marks finished and switches the
	 * button.
	 */
	void btn_confirm() {
		if (finished) {
			actionSender.sendForwardUser(user1, null);
		} else {
			restManager.putIboleAgree(this, eventId);
		}
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void onSuccess(Protocol protocol1) {
		// A false result leaves finished and the button unchanged.
		if (protocol1.getResult()) {
			finished = true;
			updateActionButton();
		}
	}

	@Override
	public void onFailure() {

	}
}
