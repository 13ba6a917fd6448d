package com.velnerex.api;

class ThreadedRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final String key;
    private final int val1;
    private final int val2;

    ThreadedRequestTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, String str, int i, int i2) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.key = str;
        this.val1 = i;
        this.val2 = i2;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superFetchCircleEvent(this.callback, this.key, this.val1, this.val2);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
