package com.easemob.chat;

import android.content.Context;

import com.easemob.util.EMLog;

/**
 * Stand-in for the chat SDK's entry point EMChat. The chat service runs in process
 * (EMChatManager), so there is no server connection to set up.
 */
public class EMChat {

	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		// The in-process chat manager keeps everything in memory: there is nothing to set up.
	}

	public void setDebugMode(boolean debugMode) {
		EMLog.debugMode = debugMode;
	}
}
