/*
 * Protocol callback that stores the user list once the request succeeds. On the first success it
 * creates a ChatHistoryAdapter over the fragment's conversations and users and attaches it to the
 * list view. Later successes only pass in the new users and notify the adapter. A false result
 * leaves everything unchanged.
 */
package com.velnerex.chat.conversation;

import com.velnerex.adapter.chat.ChatHistoryAdapter;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserList;

class UserListCallback extends RestManager.DefaultProtocolCallback {
	private final ConversationListFragment fragment;

	UserListCallback(ConversationListFragment conversationListFragment) {
		this.fragment = conversationListFragment;
	}

	@Override
	public void onSuccess(Protocol protocol) {
		if (protocol.getResult()) {
			// The cast assumes a successful response is a UserList.
			fragment.userList = (UserList) protocol;
			if (this.fragment.adapter == null) {
				this.fragment.adapter = new ChatHistoryAdapter(fragment.getBaseActivity(),
						1, fragment.conversations, fragment.userList);
				this.fragment.listView.setAdapter(this.fragment.adapter);
			} else {
				// The existing adapter is reused, so its filter and the list's scroll position are
				// not reset by a new adapter.
				this.fragment.adapter.setUsers(this.fragment.userList);
				this.fragment.adapter.notifyDataSetChanged();
			}
		}
	}
}
