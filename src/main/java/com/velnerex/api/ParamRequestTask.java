package com.velnerex.api;

class ParamRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final int age;
    private final String name;
    private final int request;
    private final int service;
    private final int sex;

    ParamRequestTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, int i, String str, int i2, int i3, int i4) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.request = i;
        this.name = str;
        this.service = i2;
        this.sex = i3;
        this.age = i4;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superFetchMyPublish(this.callback, this.request, this.name, this.service, this.sex, this.age);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
