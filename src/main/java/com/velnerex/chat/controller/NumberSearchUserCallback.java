/*
 * Handles the user-info reply for a number search. It records the relation between the current
 * user and the found user in the owner's friendService, then shows a centered popup bound to that
 * user.
 */
package com.velnerex.chat.controller;

import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.User;
import com.velnerex.view.popup.QdOverPopupView;
import com.velnerex.view.popup.QdOverPopupView_;

class NumberSearchUserCallback implements ProtocolCallback {
    final FriendNumberSearchFragment owner;

    NumberSearchUserCallback(FriendNumberSearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(Protocol response) {
        if (!response.getResult() || response == null)
            return;

        CheckUser checkuser = ((UserInfo) response).getCheckuser();
        User user = ((UserInfo) response).getUsertocheckuser();
        int degree;
        // When getUsertocheckuser is null, the relation is stored with degree 0.
        if (user != null)
            degree = user.getDegree();
        else
            degree = 0;
        owner.friendService.updateRelation(checkuser.getCheckuid(), degree);

        QdOverPopupView popupView = QdOverPopupView_.create(owner.getBaseActivity(), null);
        // The popup is shown before bindUser fills it with the user and friendService.
        owner.showPopupCenter(popupView);
        popupView.bindUser(checkuser, owner.friendService);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

}
