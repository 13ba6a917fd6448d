/*
 * Handles the reply to a friend request: a successful result shows the request-sent toast and
 * closes the fragment, and every reply clears requesting so another request can be sent.
 */
package com.velnerex.chat.controller;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class FriendRequestCallback extends RestManager.DefaultProtocolCallback {
    final AddFriendBase fragment;

    FriendRequestCallback(AddFriendBase addFriendBase) {
        fragment = addFriendBase;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            fragment.showToast("好友申请已发送，等待对方回应..");
            fragment.closeFragment();
        }
        fragment.requesting = false;
    }
}
