/*
 * Touch listener that calls refreshActivity and collapses the input extras: it hides the more
 * panel, emoji panel and button container, shows the normal emoticon icon and hides the checked
 * one. It returns false so the touch still reaches the view's own handling.
 */
package com.velnerex.chat.conversation;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
	private final BaseRequest fragment;

	ChatTouchListener(final BaseRequest baseRequest) {
		this.fragment = baseRequest;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		fragment.refreshActivity();

		fragment.hideView(fragment.moreLayout);

		fragment.showView(fragment.  emoticonsNormal);

		fragment.emoticonsChecked.setVisibility(View.INVISIBLE);
		fragment.hideView(fragment.faceContainer);
		fragment.hideView(fragment.btnContainer);
		return false;
	}
}
