/*
 * Handles the reply to a friend-degree lookup for one chosen user. A degree of 1 makes the
 * fragment show a toast saying they are already friends; any other degree dispatches a
 * FriendRequestMessageCallback, which later sends the request with a message.
 */
package com.velnerex.resume.edit;

import com.velnerex.protocol.DegreeFromFirends;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.User;
import com.velnerex.api.RestManager;

class FriendDegreeCheckCallback implements RestManager.ProtocolCallback {

	private final User targetUser;
	final UserProfileFragment fragment;

	FriendDegreeCheckCallback(UserProfileFragment fragment, User targetUser) {
		this.fragment = fragment;
		this.targetUser = targetUser;
	}

	@Override
	public void onSuccess(Protocol protocol) {
		DegreeFromFirends firends = (DegreeFromFirends) protocol;
		if (firends.getDegree() == 1)
			(fragment).showToast("他们已经是好友了");
		else
			(fragment).dispatchAction(new FriendRequestMessageCallback(this, targetUser));
	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void onFailure() {
	}
}
