/*
 * Touch listener for the conversation list screen that calls refreshActivity. It returns false so
 * the touch is not consumed and the view still handles it.
 */
package com.velnerex.chat.conversation;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
	private final ConversationListFragment fragment;

	HideKeyboardTouchListener(ConversationListFragment conversationListFragment) {
		this.fragment = conversationListFragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.fragment.refreshActivity();
		return false;
	}
}
