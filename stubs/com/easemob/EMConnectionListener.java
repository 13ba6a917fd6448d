package com.easemob;

/**
 * Stand-in for the chat SDK's EMConnectionListener: told when the chat user logs in (connected)
 * and when the connection ends.
 */
public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int error);
}
