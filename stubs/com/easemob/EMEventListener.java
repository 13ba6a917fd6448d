package com.easemob;

/**
 * Stand-in for the chat SDK's EMEventListener: told of the chat events it registered for.
 */
public interface EMEventListener {

	void onEvent(EMNotifierEvent event);
}
