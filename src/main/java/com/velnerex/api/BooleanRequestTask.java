package com.velnerex.api;

class BooleanRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final int himself;
    private final boolean set;

    BooleanRequestTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, int i, boolean z) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.himself = i;
        this.set = z;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superSetValuableJob(this.callback, this.himself, this.set);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
