/*
 * Callback for a favorite toggle: on success it shows the server's info, then a message chosen by
 * the view's isCollected flag, and restarts the list refresh.
 */
package com.velnerex.view.common;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class CircleMainFavoriteListener implements RestManager.ProtocolCallback {
    private final CircleMainView circleMain;

    CircleMainFavoriteListener(CircleMainView circleMain) {
        this.circleMain = circleMain;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            circleMain.showLongToast(protocol.getInfo());
            // The message follows isCollected as it stands when the response arrives, not when the
            // request was sent.
            if (circleMain.isCollected) {
                circleMain.showToast("收藏成功");
            } else {
                circleMain.showToast("取消收藏成功！");
            }
            circleMain.listView.onRefreshStart();
        }
    }

    @Override
    public void onFailure() {

    }
}
