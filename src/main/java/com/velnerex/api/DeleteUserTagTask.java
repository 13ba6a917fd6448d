/*
 * Carries a delete-user-tag request, with its callback and tag key, onto the AndroidAnnotations
 * background executor, where execute calls the dispatcher's superDeleteUserTag with the stored
 * values.
 */
package com.velnerex.api;

class DeleteUserTagTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final String key;

    DeleteUserTagTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, String key) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superDeleteUserTag(this.callback, this.key);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
