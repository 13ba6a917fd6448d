package com.velnerex.api;

class FetchMyPublishTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final int msgCount;
    private final String c;
    private final int id;
    private final int soId;
    private final int nextId;

    FetchMyPublishTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, int id, String c, int soId, int nextId, int msgCount) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.id = id;
        this.c = c;
        this.soId = soId;
        this.nextId = nextId;
        this.msgCount = msgCount;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superFetchMyPublish(this.callback, this.id, this.c, this.soId, this.nextId, this.msgCount);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
