package com.velnerex;

/**
 * Posted to the UI thread once the chat has connected; there is no connection error view to
 * clear, so it does nothing.
 */
class EmptyRunnable implements Runnable {
    final MainActivity.ConnectionListener listener;

    EmptyRunnable(MainActivity.ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
    }
}
