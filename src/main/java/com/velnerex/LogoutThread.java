package com.velnerex;

/**
 * Started once the chat connects with the account's groups and contacts already synced. The
 * in-process chat service delivers events from login on, so the thread has nothing to announce.
 */
class LogoutThread extends Thread {
    final MainActivity.ConnectionListener listener;

    LogoutThread(MainActivity.ConnectionListener listener) {
        this.listener = listener;
    }
}
