/*
 * Handles the reply to a favorite toggle from CircleListView. On a true result it shows the
 * server's info text, then a toast chosen by the view's checked flag, then reloads the list.
 */
package com.velnerex.view.ListView;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class FavoriteCallback implements RestManager.ProtocolCallback {
    final CircleListView view;

    FavoriteCallback(CircleListView circleListView) {
        this.view = circleListView;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            view.showLongToast(protocol.getInfo());
            // checked is read when the reply arrives, not when the request was sent.
            if (view.checked) {
                view.showToast("收藏成功");
            } else {
                view.showToast("取消收藏成功！");
            }
            view.onRefreshStart();
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void onFailure() {
        view.showToast("操作失败！");
    }
}
