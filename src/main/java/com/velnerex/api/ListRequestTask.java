package com.velnerex.api;

import java.util.ArrayList;

class ListRequestTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final String key;
    private final ArrayList list;

    ListRequestTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, String str, ArrayList arrayList) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.key = str;
        this.list = arrayList;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superPublishJob(this.callback, this.key, this.list);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
