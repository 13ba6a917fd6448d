/*
 * Handles the user-info reply for a scanned QR code. It stores the relation degree in the owner's
 * friendService and shows a centered popup bound to the user, marked with source 3.
 */
package com.velnerex.chat.controller;

import com.velnerex.api.RestManager.DefaultProtocolCallback;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.User;
import com.velnerex.view.popup.QdOverPopupView;
import com.velnerex.view.popup.QdOverPopupView_;

class ScanResultCallback extends DefaultProtocolCallback {
    final AddFriendMenuFragment owner;

    ScanResultCallback(AddFriendMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Protocol response) {
        if (!response.getResult() || response == null)
            return;

        CheckUser checkuser = ((UserInfo) response).getCheckuser();
        User user = ((UserInfo) response).getUsertocheckuser();
        int degree = 0;
        // Degree stays 0 when getUsertocheckuser is null.
        if (user != null)
            degree = user.getDegree();

        // A reply without checkuser shows an error toast instead of a popup, since both the
        // relation update and the popup need its id.
        if (checkuser == null) {
            owner.showToast("出错啦，请重试..");
        } else {
            owner.friendService.updateRelation(checkuser.getCheckuid(), degree);

            QdOverPopupView popupView = QdOverPopupView_.create(owner.getBaseActivity(), null);
            popupView.setSource(3);
            owner.showPopupCenter(popupView);
            popupView.bindUser(checkuser, owner.friendService);
        }
    }
}
