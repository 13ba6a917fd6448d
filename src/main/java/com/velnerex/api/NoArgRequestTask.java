package com.velnerex.api;

class NoArgRequestTask extends org.a.a.a_2.a_3 {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;

    NoArgRequestTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void a() {
        try {
            dispatcher.doContactListRequestOperation(this.callback);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
