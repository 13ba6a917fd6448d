/*
 * Fills a title bar, tip text and share button with texts chosen by circleType, and routes the
 * button actions. The primary action calls share. The share request sends makeFriendsForSearch
 * with source and 5 unless source is -1, in which case the fragment closes. onSuccess closes the
 * fragment only when the protocol result is true.
 */
package com.velnerex.prompt;

import android.widget.Button;
import android.widget.TextView;

import com.velnerex.api.RestManager;
import com.velnerex.circle.main.CircleShareDialog;
import com.velnerex.protocol.Protocol;
import com.velnerex.view.common.TitleBar;

public class CirclePromptFragment extends CircleShareDialog implements
		RestManager.ProtocolCallback, TitleBar.OnBackClickListener {


	TitleBar titleBar;
	TextView tipText;
	Button shareButton;

	void setupViews() {
		initTitleBar();
		updateTipByType();
	}

	private void updateTipByType() {
		// Any circleType other than CIRCLE_JOB or CIRCLE_PERSON leaves the tip and button texts as
		// they are in the layout.
		switch (circleType) {
		case CIRCLE_JOB:
			tipText.setText("您与职位发布者没有共同好友");
			shareButton.setText("分享职位信息");
			break;
		case CIRCLE_PERSON:
			tipText.setText("您与TA没有共同好友");
			shareButton.setText("分享人才信息");
			break;
		default:
			break;
		}

	}

	private void initTitleBar() {
		titleBar.setRightText("知道了");
		titleBar.setBackListener(this);
		titleBar.setTitle("很遗憾");
	}



	@Override
	public void onSuccess(Protocol result) {
		// A false result leaves the prompt open.
		if (result.getResult()) {
			showDebugToast("已发送好友请求");
			closeFragment();
		}
	}

	@Override
	public void onFailure() {
		
	}

	@Override
	public void onBackClick(TitleBar bar) {
		closeFragment();
	}

	void onPrimaryClick() {
		share();
	}

	void onShareRequest() {
		// A source of -1 skips the request and closes the fragment at once.
		if (source != -1) {
			protocolService.makeFriendsForSearch(this, source, 5);
		} else {
			closeFragment();
		}
	}

	@Override
	public boolean isActive() {
		return false;
	}

}
