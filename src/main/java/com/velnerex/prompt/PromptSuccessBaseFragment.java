/*
 * Fills a title bar, heading, body text and action button with texts chosen by circleType. The
 * back action closes the fragment, and onActionClick calls share. A subclass has to assign all
 * four view fields before calling setupViews.
 */
package com.velnerex.prompt;

import android.widget.Button;
import android.widget.TextView;

import com.velnerex.circle.main.CircleShareDialog;
import com.velnerex.view.common.TitleBar;

public class PromptSuccessBaseFragment extends CircleShareDialog implements
		TitleBar.OnBackClickListener {


	TextView contentText;
	Button actionButton;
	TitleBar titleBar;
	TextView titleText;

	void setupViews() {
		initTitleBar();
		showSuccessContent();
	}

	private void initTitleBar() {
		titleBar.setRightText("知道了");
		titleBar.setBackListener(this);
	}

	private void showSuccessContent() {
		// Any other circleType leaves every text, including the title bar title, unchanged.
		switch (circleType) {
		case CIRCLE_JOB:
			titleText.setText("招聘信息已发布成功");
			actionButton.setText("分享招聘信息");
			contentText
			.setText("您发布的机会在星桥已正式推荐给您的朋友，您朋友的朋友也能够关注到");
			titleBar.setTitle("发布成功");
			break;
		case CIRCLE_PERSON:
			titleText.setText("人才信息已分享成功");
			actionButton.setText("分享人才信息");
			contentText
			.setText("您分享的人才在星桥已正式推荐给您的朋友，您朋友的朋友也能够关注到");
			titleBar.setTitle("分享成功");
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackClick(TitleBar bar) {
		closeFragment();
	}



	void onActionClick() {
		share();
	}

	
}
