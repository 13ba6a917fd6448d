/*
 * Cancel listener for the shared progress dialog; its callback does nothing, so BaseActivity's
 * dialog field stays set.
 */
package com.velnerex.base;

import android.content.DialogInterface;

class BaseActivityCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivity activity;

    BaseActivityCancelListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
