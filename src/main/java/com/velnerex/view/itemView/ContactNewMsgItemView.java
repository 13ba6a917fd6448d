package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velnerex.base.BaseFrameLayout;

/**
 * Row at the top of the contacts list that leads to the chat conversations; a dot marks unread
 * messages.
 */
public class ContactNewMsgItemView extends BaseFrameLayout {

	View unreadDot;

	public ContactNewMsgItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setUnread(boolean unread) {
		if (unread) {
			showView(unreadDot);
		} else {
			hideView(unreadDot);
		}
	}

	/**
	 * Opens the conversation list.
	 */
	void refresh() {
		actionSender.loadUserInfo();
	}

}
