package com.velnerex.api;

class FetchCircleEventTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final String func;
    private final int id;
    private final int soId;

    FetchCircleEventTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, String func, int id, int soId) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.func = func;
        this.id = id;
        this.soId = soId;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superFetchCircleEvent(this.callback, this.func, this.id, this.soId);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
