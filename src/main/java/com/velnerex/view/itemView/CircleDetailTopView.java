/*
 * Header for a circle event: setEvent keeps the event and fills the sponsor name, avatar, relative
 * time, action phrase and content text, and a sponsor tap sends the user's uid, degree and circle
 * id through actionSender. Its views and click listeners are set by CircleDetailTopView_.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.event.CircleType;
import com.velnerex.util2.StringUtils;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.User;
import com.velnerex.util.RelativeTime;
import com.velnerex.view.common.RoundImageView;

public class CircleDetailTopView extends BaseFrameLayout {

	TextView sponsorName;

	RoundImageView sponsorIcon;
	TextView typeText;
	TextView timeText;
	TextView contentText;

	private CircleEvent circleEvent;

	public CircleDetailTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void onInjected() {

	}

	void onSponsorClick() {
		sendDegree();
	}

	void sendDegree() {
		// Requires an earlier setEvent with non-null data, since circleEvent is only assigned
		// there.
		User user = circleEvent.getUser();
		if (user != null) {
			actionSender.sendUserInfoFull(user.getUid(), user.getDegree(),
					circleEvent.getCircleid());
		}
	}

	public void setEvent(CircleEvent data) {
		if (data != null) {
			circleEvent = data;
		}
		bindEvent(data);
	}

	private void bindEvent(CircleEvent event) {
		if (event != null) {
			timeText.setText("" + RelativeTime.format(event.getTime()));
			sponsorName.setText("" + event.getUser().getShowName());
			// The phrase starts with one prefix for relayed events and another for original posts,
			// then adds the item kind; a type with no case keeps the bare prefix.
			String typestr = "";
			if (event.isIsrelay())
				typestr = "分享了";
			else
				typestr = "发布了";
			CircleType type = event.getCircleType();
			switch (type) {
				case CIRCLE_JOB :
					typestr += "一条招聘信息";
					break;
				case CIRCLE_NEWS :
					typestr += "一条新鲜事";
					break;
				case CIRCLE_PERSON :
					typestr += "一个牛人";
					break;
			}
			typeText.setText(typestr);
			String iconUrl = event.getUser().getHeadIcon();
			sponsorIcon.loadImage(iconUrl);
			String content = event.getReviews();
			if (!StringUtils.isEmpty(content)) {
				contentText.setText(content);
			} else {
				hideView(contentText);
			}
		}
	}

}
