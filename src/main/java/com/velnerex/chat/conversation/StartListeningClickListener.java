/*
 * Click handler for the input that logs a message, sets the input bar's background to active, and
 * collapses the extras. It hides the more panel, emoji panel and button container, and switches
 * the emoticon icon back to normal.
 */
package com.velnerex.chat.conversation;

import android.view.View;

import com.velnerex.R;

class StartListeningClickListener implements View.OnClickListener {
	private final BaseRequest fragment;

	StartListeningClickListener(BaseRequest baseRequest) {
		this.fragment = baseRequest;
	}

	@Override
	public void onClick(View v) {

		fragment.logMessage("监听");

		fragment.editTextLayout
				.setBackgroundResource(R.drawable.input_bar_bg_active);
		fragment.hideView(fragment.moreLayout);

		fragment.showView(fragment.emoticonsNormal);

		fragment.emoticonsChecked.setVisibility(View.INVISIBLE);
		fragment.hideView(fragment.faceContainer);
		fragment.hideView(fragment.btnContainer);
	}
}
