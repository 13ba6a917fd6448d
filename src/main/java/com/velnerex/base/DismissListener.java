package com.velnerex.base;

import android.widget.PopupWindow;

/**
 * Undoes what showing a popup did: full window opacity and the popup flag cleared.
 */
class DismissListener implements PopupWindow.OnDismissListener {

    final BaseFragment fragment;

    DismissListener(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.setWindowAlpha(1f);
        fragment.popupShowing = false;
    }
}
