package com.velnerex.api;

class NoArgRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;

    NoArgRequestTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback) {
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
