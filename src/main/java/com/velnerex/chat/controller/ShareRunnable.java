/*
 * Defers a call to the given fragment's share method until this runnable is run.
 */
package com.velnerex.chat.controller;

class ShareRunnable implements Runnable {
    final ShareFragment fragment;

    ShareRunnable(ShareFragment onClick) {
        fragment = onClick;
    }

    @Override
    public void run() {
        fragment.share();
    }
}
