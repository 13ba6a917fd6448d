package com.velnerex;

/**
 * Runs the returning user's setup once the welcome background has been shown.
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
