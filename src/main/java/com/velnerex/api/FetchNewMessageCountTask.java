/*
 * Wraps a new-message-count request as a background executor task that holds only a dispatcher and
 * callback, and runs superFetchNewMessageCount with that callback when the executor calls execute.
 */
package com.velnerex.api;

class FetchNewMessageCountTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;

    FetchNewMessageCountTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superFetchNewMessageCount(this.callback);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
