/*
 * Handles the user-info reply fetched for a searched user. It records that user's relation degree
 * in the fragment's relation state and then shows a centered popup bound to the checked user. The
 * degree comes from getUsertocheckuser and is 0 when that object is absent. A failed result shows
 * nothing.
 */
package com.velnerex.chat.controller;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.User;
import com.velnerex.view.popup.QdOverPopupView;
import com.velnerex.view.popup.QdOverPopupView_;

class CheckUserCallback extends RestManager.DefaultProtocolCallback {
    final AddFriendBase fragment;

    CheckUserCallback(AddFriendBase addFriendBase) {
        fragment = addFriendBase;
    }

    @Override
    public void onSuccess(Protocol protocol) {

        if (protocol.getResult()) {
            UserInfo user = (UserInfo) protocol;
            if (user != null) {
                CheckUser checkUser = user.getCheckuser();
                User userToCheckUser = user.getUsertocheckuser();
                int degree = 0;
                if (userToCheckUser != null) {
                    degree = userToCheckUser.getDegree();
                }
                // Updated before the popup is bound, because bindUser receives the same
                // friendManager and reads the relation after this update.
                fragment.friendManager.updateRelation(checkUser.getCheckuid(), degree);
                QdOverPopupView popup = QdOverPopupView_.build(fragment.getBaseActivity(), null);
                fragment.showPopupCenter(popup);
                popup.bindUser(checkUser, fragment.friendManager);
            }
        }
    }
}
