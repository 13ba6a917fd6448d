/*
 * Handles the reply to an uncollect request by clearing the collected flag on the title bar and on
 * the user record, then showing a toast.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class CancelCollectCallback extends RestManager.DefaultProtocolCallback {
    final ProfileDetailFragment owner;

    CancelCollectCallback(ProfileDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        // A false result changes nothing, so the title bar and model keep their collected state.
        if(protocol.getResult()) {
            owner.titleBar.setCollected(false);
            owner.getUserInfo().getUsertocheckuser().setIscollected(false);
            owner.showToast("取消收藏");
        }

    }

    @Override
    public boolean isActive() {
        return true;
    }
}
