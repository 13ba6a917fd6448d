package com.velnerex;

import com.easemob.EMError;

/**
 * Posted to the UI thread when the chat connection drops: an account removed on the server or
 * logged in on another device gets its dialog; other errors show nothing.
 */
class ErrorCodeRunnable implements Runnable {
    final MainActivity activity;
    private final int error;

    ErrorCodeRunnable(MainActivity activity, int error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        if (error == EMError.USER_REMOVED) {
            activity.showRemovedDialog();
        } else if (error == EMError.CONNECTION_CONFLICT) {
            activity.showLogoffDialog();
        }
    }
}
