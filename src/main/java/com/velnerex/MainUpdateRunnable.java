package com.velnerex;

/**
 * Runs the returning user's setup (the login screen, which logs in again with the saved account)
 * once the welcome background has been shown.
 */
class MainUpdateRunnable implements Runnable {
    final MainActivity_ activity;

    MainUpdateRunnable(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.callSuperOpenMainAfterDelay();
    }
}
