/*
 * Queues a job-detail fetch for the AndroidAnnotations background executor; the constructor
 * captures the dispatcher, callback and integer id, and execute later passes the callback and id
 * to superFetchJobDetail.
 */
package com.velnerex.api;

class FetchJobDetailTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final int id;

    FetchJobDetailTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, int id) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superFetchJobDetail(this.callback, this.id);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
