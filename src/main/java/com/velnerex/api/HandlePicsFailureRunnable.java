/*
 * Runnable that calls the dispatcher's superHandlePicsFailure with the stored pictures callback;
 * unlike the task classes, run has no catch, so exceptions propagate to whatever runs it.
 */
package com.velnerex.api;

class HandlePicsFailureRunnable implements Runnable {
    final RequestDispatcher dispatcher;
    private final RestManager.PicsCallback callback;

    HandlePicsFailureRunnable(RequestDispatcher dispatcher, RestManager.PicsCallback picsCallback) {
        this.dispatcher = dispatcher;
        this.callback = picsCallback;
    }

    @Override
    public void run() {
        dispatcher.superHandlePicsFailure(this.callback);
    }
}
