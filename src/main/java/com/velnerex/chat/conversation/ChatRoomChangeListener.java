/*
 * Reacts to chat room events for the room whose id equals the chat user's uid as a string. If the
 * member kicked from that room is the currently logged-in user, it leaves the room through
 * EMChatManager. Join and exit events are ignored.
 */
package com.velnerex.chat.conversation;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

class ChatRoomChangeListener implements EMChatRoomChangeListener {
	private final BaseRequest fragment;

	ChatRoomChangeListener(BaseRequest baseRequest) {
		this.fragment = baseRequest;
	}

	@Override
	public void onChatRoomDestroyed(String roomId, String roomName) {
		// The room id is compared with uid + "", the uid's string form; for example, uid 42
		// matches room "42".
		if (roomId.equals(fragment.chatUser.getUid() + "")) {
			
		}
	}

	@Override
	public void onMemberJoined(String roomId, String participant) {

	}

	@Override
	public void onMemberExited(String roomId, String roomName,
			String participant) {

	}

	@Override
	public void onMemberKicked(String roomId, String roomName, String player) {
		if (roomId.equals(fragment.chatUser.getUid() + "")) {
			// Only a kick of the current user triggers leaving; kicks of other members are
			// ignored.
			if (EMChatManager.getInstance().getCurrentUser().equals(player)) {
				EMChatManager.getInstance().leaveChatRoom(
						fragment.chatUser.getUid() + "");
			}
		}
	}
}
