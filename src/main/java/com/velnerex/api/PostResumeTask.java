package com.velnerex.api;

import com.velnerex.protocol.postObject.PostResume;

class PostResumeTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final PostResume assessment;

    PostResumeTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, PostResume postResume) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.assessment = postResume;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superSubmitResume(this.callback, this.assessment);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
