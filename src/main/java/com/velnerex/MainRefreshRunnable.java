package com.velnerex;

/**
 * Ends the exit window that the first back press opened.
 */
class MainRefreshRunnable implements Runnable {
    final MainActivity_ activity;

    MainRefreshRunnable(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.callSuperClearExitPending();
    }
}
