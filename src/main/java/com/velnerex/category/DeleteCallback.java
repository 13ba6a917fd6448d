package com.velnerex.category;

import com.velnerex.api.RestManager;
import com.velnerex.event.CircleType;
import com.velnerex.protocol.Protocol;

/**
 * Handles the delete result: the toast says closed for job circles, deleted otherwise, then the
 * list reloads without the item.
 */
class DeleteCallback implements RestManager.ProtocolCallback {

  final CircleDetailFragment fragment;

  DeleteCallback(CircleDetailFragment f) {
    fragment = f;
  }

  @Override
  public void onSuccess(Protocol response) {
    // A false result or failure shows nothing, and the list is left unchanged.
    if (response.getResult()) {
      fragment.showDebugToast(response.getInfo());
      String msg = fragment.circleEvent.getCircleType() == CircleType.CIRCLE_JOB ? "关闭成功"
          : "删除成功";
      fragment.showToast(msg);
      fragment.listView.onRefreshStart();
    }
  }

  @Override
  public void onFailure() {}

  @Override
  public boolean isActive() {
    // Always reports false.
    return false;
  }

}
