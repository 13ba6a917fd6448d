package com.easemob;

/**
 * Stand-in for the chat SDK's error codes: the reasons, told to connection listeners, that the
 * app tells apart when the chat connection ends.
 */
public class EMError {

	/** The chat account was removed. */
	public static final int USER_REMOVED = 101;
	/** The same chat account logged in on another device. */
	public static final int CONNECTION_CONFLICT = 102;
}
