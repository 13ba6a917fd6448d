package com.easemob.util;

import android.util.Log;

/**
 * Stand-in for the chat SDK's log helper EMLog: writes to the Android log; debug lines only while
 * the chat debug mode (EMChat.setDebugMode) is on.
 */
public class EMLog {

	public static boolean debugMode = true;

	public static void d(String tag, String msg) {
		if (debugMode) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
