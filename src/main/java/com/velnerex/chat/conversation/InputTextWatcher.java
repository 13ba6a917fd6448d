/*
 * Keeps the send button in step with the input text. On every change, the more button is shown,
 * and the send button is shown only while the text is non-empty. For example, typing "a" shows
 * send, and deleting it hides send again.
 */
package com.velnerex.chat.conversation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InputTextWatcher implements TextWatcher {
	private final BaseRequest fragment;

	InputTextWatcher(BaseRequest baseRequest) {
		this.fragment = baseRequest;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// TextUtils.isEmpty treats null and a zero-length sequence alike, so either one hides
		// send.
		if (!TextUtils.isEmpty(s)) {
			fragment.showView(fragment.moreButton);
			fragment.showView(fragment.sendButton);
		} else {
			fragment.showView(fragment.moreButton);
			fragment.hideView(fragment.sendButton);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
