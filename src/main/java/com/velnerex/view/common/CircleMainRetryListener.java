package com.velnerex.view.common;

import com.velnerex.util2.StringUtils;

/**
 * Confirm dialog handler; confirming sends the delete request for the stored position, and
 * cancelling does nothing.
 */
class CircleMainRetryListener implements StringUtils.ConfirmListener {
    private final CircleMainView circleMain;

    private final int position;

    CircleMainRetryListener(CircleMainView circleMain, int position) {
        this.circleMain = circleMain;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        // The result arrives through the view's shared deleteCallback, so it gets the same toast
        // and list refresh as any delete.
        circleMain.restManager.deleteCircleItem(circleMain.deleteCallback, position);
    }

    @Override
    public void onCancel() {

    }
}
