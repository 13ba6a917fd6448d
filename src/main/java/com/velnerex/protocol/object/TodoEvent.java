package com.velnerex.protocol.object;

/**
 * Read-only holder of an event id, a comment, and two User values, u1 and u2.
 */
public class TodoEvent {

	int eventid;
	String comment;
	User u1;
	User u2;

	public int getEventid() {
		return eventid;
	}

	public String getComment() {
		return comment;
	}

	public User getU1() {
		return u1;
	}

	public User getU2() {
		return u2;
	}
}
