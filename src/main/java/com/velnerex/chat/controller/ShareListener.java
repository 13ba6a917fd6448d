/*
 * Reports the outcome of an SDK share as a debug toast on the fragment: status code 200 shows the
 * success text, and any other code shows the failure text. onStart does nothing.
 */
package com.velnerex.chat.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareListener implements SocializeListeners.SnsPostListener {
    final AddFriendBase fragment;

    ShareListener(AddFriendBase addFriendBase) {
        fragment = addFriendBase;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int	eCode, SocializeEntity entity) {
        String showText = platform.toString();
        if(eCode == 200){
            showText = "分享成功";
        }else{
            showText = "分享失败";
        }
        fragment.showDebugToast(showText );
    }
}
