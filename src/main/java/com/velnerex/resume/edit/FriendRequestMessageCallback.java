/*
 * Receives message text as a ResultListener. It passes that text, with the target user's uid, to
 * the fragment held by the originating FriendDegreeCheckCallback, which sends the friend request.
 */
package com.velnerex.resume.edit;

import com.velnerex.e.ResultListener;
import com.velnerex.protocol.object.User;

class FriendRequestMessageCallback implements ResultListener {
	final FriendDegreeCheckCallback addFriendCallback;
	private final User targetUser;

	FriendRequestMessageCallback(FriendDegreeCheckCallback addFriendCallback, User targetUser) {
		this.addFriendCallback = addFriendCallback;
		this.targetUser = targetUser;
	}

	@Override
	public void onResult(String message) {
		(addFriendCallback.fragment).sendFriendRequestWithMessage(targetUser.getUid(), message);
	}
}
