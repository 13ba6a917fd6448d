/*
 * Dialog click handler that deletes the local conversation with the current chat user through
 * EMChatManager and then reloads the message list. It clears the conversation whichever button was
 * pressed.
 */
package com.velnerex.chat.conversation;

import android.content.DialogInterface;

import com.easemob.chat.EMChatManager;

class ClearConversationListener implements DialogInterface.OnClickListener {
	private final BaseRequest fragment;

	ClearConversationListener(BaseRequest baseRequest) {
		this.fragment = baseRequest;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EMChatManager.getInstance().clearConversation( fragment.chatUser.getUid() +"");
		// The reload runs after clearing, so the list shows the now-empty conversation.
		this.fragment.messageLoader.refresh();
	}
}
