package com.velnerex.main.profile;

import com.velnerex.protocol.UserInfo;

/**
 * Posted runnable that delivers one user-info update to the superclass handler.
 */
class UserInfoPostTask implements Runnable {
	final AboutMeFragment2 fragment;

	UserInfoPostTask(AboutMeFragment2 fragment, UserInfo args) {
		this.fragment = fragment;
		this.info = args;
	}

	private final UserInfo info;

	@Override
	public void run() {
		this.fragment.superOnUserInfoChanged(info);
	}
}
