/*
 * Submits a PostResume through the dispatcher on the AndroidAnnotations background executor: the
 * task keeps the dispatcher, callback and resume from construction and hands callback and resume
 * to superSubmitResume in execute.
 */
package com.velnerex.api;

import com.velnerex.protocol.postObject.PostResume;

class SubmitResumeTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final PostResume resume;

    SubmitResumeTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, PostResume resume) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        // The resume reference is stored as given, so changes the caller makes to that object
        // before execute runs are what superSubmitResume receives.
        this.resume = resume;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superSubmitResume(this.callback, this.resume);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
