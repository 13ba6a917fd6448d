package com.velnerex;

import android.content.DialogInterface;

/**
 * OK on the logged-in-elsewhere dialog. showLogoffDialog has already logged out, so only the
 * login screen is left to show.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CancelClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loginManager.reloadFriends();
    }
}
