package com.velnerex.api;

import java.util.ArrayList;

class PublishJobTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final String json;
    private final ArrayList mSelectedUris;

    PublishJobTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, String json, ArrayList mSelectedUris) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.json = json;
        this.mSelectedUris = mSelectedUris;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superPublishJob(this.callback, this.json, this.mSelectedUris);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
