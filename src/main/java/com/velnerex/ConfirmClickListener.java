package com.velnerex;

import android.content.DialogInterface;

/**
 * OK on the account-removed dialog: the removed account is logged out and the login screen shows.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ConfirmClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loginManager.logout();
        activity.loginManager.reloadFriends();
    }
}
