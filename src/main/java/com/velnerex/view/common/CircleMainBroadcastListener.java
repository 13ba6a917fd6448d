package com.velnerex.view.common;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

/**
 * Callback for broadcasting a circle item; on success it logs the server's info, shows a toast and
 * refreshes the list.
 */
class CircleMainBroadcastListener implements RestManager.ProtocolCallback {
    private final CircleMainView circleMain;

    CircleMainBroadcastListener(CircleMainView circleMain) {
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
            circleMain.showToast("广播成功！");
            circleMain.listView.onRefreshStart();
        }
    }

    @Override
    public void onFailure() {

    }
}
