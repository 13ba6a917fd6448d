package com.velnerex.protocol.object;

/**
 * A system message to the user; type 1 is a friend request, whose state 0 means not yet accepted.
 */
public class Message {

	int msgid;
	int type;
	int state;
	boolean checkd;
	String msg;
	String time;
	User user;

	public int getMsgid() {
		return msgid;
	}

	public int getType() {
		return type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean getCheckd() {
		return checkd;
	}

	public String getMsg() {
		return msg;
	}

	public String getTime() {
		return time;
	}

	public User getUser() {
		return user;
	}
}
