/*
 * Forwards a set-valuable-job request through the AndroidAnnotations background executor: the
 * constructor captures dispatcher, callback, job id and boolean flag, and execute passes callback,
 * id and flag to superSetValuableJob.
 */
package com.velnerex.api;

class SetValuableJobTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final int id;
    private final boolean flag;

    SetValuableJobTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, int id, boolean flag) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superSetValuableJob(this.callback, this.id, this.flag);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
