/*
 * Handles the reply to a publish request made from the profile page. On a true result it toasts a
 * message containing the user's show name, and isActive always reports true.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class PublishSuccessCallback implements RestManager.ProtocolCallback {

    final UserProfileFragment page;

    PublishSuccessCallback(UserProfileFragment page) {
        this.page = page;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        // A false result shows nothing, just like onFailure.
        if (protocol.getResult() == true) {
            String name = page.userInfo.getShowName();
            page.showToast("已成功发布" + name + "到三角地");
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
