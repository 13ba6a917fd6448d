/*
 * Handles the reply to a collect request by setting the collected flag on the title bar and on the
 * user record, then showing a toast.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class CollectSuccessCallback extends RestManager.DefaultProtocolCallback {
    final ProfileDetailFragment owner;

    CollectSuccessCallback(ProfileDetailFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        // A false result changes nothing, so the title bar and model stay uncollected.
        if(protocol.getResult()) {
            owner.titleBar.setCollected(true);
            owner.getUserInfo().getUsertocheckuser().setIscollected(true);
            owner.showToast("收藏成功");
        }

    }

    @Override
    public boolean isActive() {
        return true;
    }
}
