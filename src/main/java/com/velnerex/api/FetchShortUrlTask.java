/*
 * Defers a short-URL fetch to the AndroidAnnotations background executor, keeping the dispatcher,
 * callback, file name string and integer id until execute calls superFetchShortUrl with them.
 */
package com.velnerex.api;

class FetchShortUrlTask extends org.androidannotations.api.BackgroundExecutor.Task {
    final RequestDispatcher dispatcher;
    private final RestManager.ProtocolCallback callback;
    private final int id;
    private final String fname;

    /**
     * The constructor takes fname before id, and execute forwards them in that same fname-then-id
     * order.
     */
    FetchShortUrlTask(RequestDispatcher dispatcher, String taskId, int serial, String method, RestManager.ProtocolCallback callback, String fname, int id) {
        super(taskId, serial, method);
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.fname = fname;
        this.id = id;
    }

    @Override
    public void execute() {
        try {
            dispatcher.superFetchShortUrl(this.callback, this.fname, this.id);
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }
}
