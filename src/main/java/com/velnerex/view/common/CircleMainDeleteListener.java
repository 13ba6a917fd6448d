/*
 * Callback for deleting a circle item: on a successful result it shows the server's info as a long
 * toast, then a short success toast, and restarts the list refresh.
 */
package com.velnerex.view.common;

import com.velnerex.api.RestManager;
import com.velnerex.event.CircleType;
import com.velnerex.protocol.Protocol;

class CircleMainDeleteListener implements RestManager.ProtocolCallback {
    private final CircleMainView circleMain;

    CircleMainDeleteListener(CircleMainView circleMain) {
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
            String msg = "删除成功";
            // Job-type items report "closed successfully" instead of "deleted successfully".
            if (circleMain.circleEvent.getCircleType() == CircleType.CIRCLE_JOB) {
                msg = "关闭成功";
            }
            circleMain.showToast(msg);
            circleMain.listView.onRefreshStart();
        }
    }

    @Override
    public void onFailure() {

    }
}
