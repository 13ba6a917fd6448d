/*
 * Click handler for the search clear button: it empties the search field's text and then calls
 * refreshActivity.
 */
package com.velnerex.chat.conversation;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
	private final ConversationListFragment fragment;

	ClearTextClickListener(ConversationListFragment conversationListFragment) {
		this.fragment = conversationListFragment;
	}

	public void onClick(View view) {
		fragment.searchInput.getText().clear();
		fragment.refreshActivity();

	}
}
