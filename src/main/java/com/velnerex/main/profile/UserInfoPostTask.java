/*
 * Carries a fragment and a UserInfo so the delayed post can pass that info to the superclass
 * onUserInfoChanged.
 */
package com.velnerex.main.profile;

import com.velnerex.protocol.UserInfo;

class UserInfoPostTask implements Runnable {
	final AboutMeFragmentImpl fragment;

	UserInfoPostTask(AboutMeFragmentImpl fragment, UserInfo args) {
		this.fragment = fragment;
		this.info = args;
	}

	private final UserInfo info;

	@Override
	public void run() {
		this.fragment.superOnUserInfoChanged(info);
	}
}
