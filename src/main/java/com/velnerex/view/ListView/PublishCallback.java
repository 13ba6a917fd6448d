/*
 * Handles the reply to a broadcast request from CircleListView. On a true result it shows the
 * server's info text and a success toast, then reloads the list. isActive always returns true.
 */
package com.velnerex.view.ListView;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class PublishCallback implements RestManager.ProtocolCallback {
    final CircleListView view;

    PublishCallback(CircleListView circleListView) {
        this.view = circleListView;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        // A false result shows nothing and does not reload.
        if (protocol.getResult()) {
            view.showLongToast(protocol.getInfo());
            view.showToast("广播成功！");
            view.onRefreshStart();
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onFailure() {
        view.showToast("广播失败！");
    }
}
