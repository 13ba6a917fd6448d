/*
 * Dismiss listener shared by every popup BaseActivity opens; on dismissal it undoes the half-alpha
 * dimming and clears popupShowing.
 */
package com.velnerex.base;

import android.widget.PopupWindow;

class BaseActivityDismissListener implements PopupWindow.OnDismissListener {
    final BaseActivity activity;

    BaseActivityDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setWindowAlpha(1.0f);
        activity.popupShowing = false;
    }
}
