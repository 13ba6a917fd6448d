package com.easemob;

/**
 * Stand-in for the chat SDK's EMChatRoomChangeListener: told of changes in a chat room.
 */
public interface EMChatRoomChangeListener {

	void onChatRoomDestroyed(String roomId, String roomName);

	void onMemberJoined(String roomId, String participant);

	void onMemberExited(String roomId, String roomName, String participant);

	void onMemberKicked(String roomId, String roomName, String participant);
}
