/*
 * After each edit to the search field, passes the text to the adapter's filter and shows or hides
 * the clear button. The first two callbacks are empty, so all the work happens in
 * afterTextChanged.
 */
package com.velnerex.chat.conversation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	private final ConversationListFragment fragment;

	SearchTextWatcher(ConversationListFragment conversationListFragment) {
		this.fragment = conversationListFragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		// UserListCallback creates the adapter only after the first successful user-list response.
		// Before that, filtering is skipped, but the clear button still updates.
		if (this.fragment.adapter != null) {
			this.fragment.adapter.getFilter().filter(arg0);
		}

		if (arg0.length() > 0) {
			this.fragment.clearSearchButton.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE hides the button but keeps its layout space.
			this.fragment.clearSearchButton.setVisibility(View.INVISIBLE);
		}
	}
}
