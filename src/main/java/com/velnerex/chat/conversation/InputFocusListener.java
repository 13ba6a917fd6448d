/*
 * Switches the input bar's background to the active drawable when the edit text gains focus, and
 * back to the normal drawable when it loses focus.
 */
package com.velnerex.chat.conversation;

import android.view.View;

import com.velnerex.R;

class InputFocusListener implements View.OnFocusChangeListener {
	private final BaseRequest fragment;

	InputFocusListener(BaseRequest baseRequest) {
		this.fragment = baseRequest;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.editTextLayout
					.setBackgroundResource(R.drawable.input_bar_bg_active);
		} else {
			fragment.editTextLayout
					.setBackgroundResource(R.drawable.input_bar_bg_normal);
		}

	}
}
