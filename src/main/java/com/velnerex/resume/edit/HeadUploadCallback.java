/*
 * Receives the head picture upload result for EditUserInfoFragment, showing the cropped picture
 * and recording its media store URI as the head icon when the server accepts it.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.PublishPics;

class HeadUploadCallback implements RestManager.PicsCallback {
    final EditUserInfoFragment owner;

    HeadUploadCallback(EditUserInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPicsSuccess(PublishPics pics) {
        // A false result and onCancel both show the same failure toast; only success changes the
        // model.
        if(pics.getResult()) {
            pics.getImage();
            owner.headImage.loadImage(owner.headUri.toString());
            owner.checkUser.setHeadIcon(owner.headUri.toString());
            owner.notifyParentChanged();
        } else {
            owner.showToast("上传图片失败");
        }

    }

    @Override
    public void onCancel() {
        owner.showToast("上传图片失败");
    }

    @Override
    public boolean isPicsReady() {
        return false;
    }
}
