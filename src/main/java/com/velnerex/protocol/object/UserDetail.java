package com.velnerex.protocol.object;

/**
 * Holds a CheckUser and a User called usertocheckuser, both read only through getters.
 */
public class UserDetail {

	CheckUser checkuser;
	User usertocheckuser;

	public User getUsertocheckuser() {
		return usertocheckuser;
	}

	public CheckUser getCheckuser() {
		return checkuser;
	}
}
