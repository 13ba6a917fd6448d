package com.velnerex.api;

class IntPairRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final int workId;
    private final int workUid;

    IntPairRequestTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, int i, int i2) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.workId = i;
        this.workUid = i2;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superDeleteUserInfoDetail(this.callback, this.workId, this.workUid);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
