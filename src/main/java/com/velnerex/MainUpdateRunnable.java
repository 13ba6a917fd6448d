package com.velnerex;

/**
 * Runs the returning user's setup (the saved-user login, or the login screen) once the welcome
 * background has been shown.
 */
class MainUpdateRunnable implements Runnable {
    final MainActivity_ activity;

    MainUpdateRunnable(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initLoggedInState();
    }
}
