package com.velnerex.api;

class DeleteUserInfoDetailTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final int firstId;
    private final int secondId;

    DeleteUserInfoDetailTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, int firstId, int secondId) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superDeleteUserInfoDetail(this.callback, this.firstId, this.secondId);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
