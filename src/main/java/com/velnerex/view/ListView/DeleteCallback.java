/*
 * Handles the reply to a delete request from CircleListView. On a true result it shows the
 * server's info text and a success toast, then reloads the list through onRefreshStart. isActive
 * always returns true.
 */
package com.velnerex.view.ListView;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class DeleteCallback implements RestManager.ProtocolCallback {
    final CircleListView view;

    DeleteCallback(CircleListView circleListView) {
        this.view = circleListView;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        // A false result shows nothing and does not reload.
        if (protocol.getResult()) {
            view.showLongToast(protocol.getInfo());
            view.showToast("删除成功");
            view.onRefreshStart();
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onFailure() {
        view.showToast("关闭失败。");
    }
}
