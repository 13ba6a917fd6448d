package com.velnerex.api;

class ProtocolRunTask implements Runnable {
    final RequestDispatcher dispatcher;
    private final RestManager.PicsCallback callback;

    ProtocolRunTask(RequestDispatcher dispatcher, RestManager.PicsCallback picsCallback) {
        this.dispatcher = dispatcher;
        this.callback = picsCallback;
    }

    @Override
    public void run() {
        dispatcher.superHandlePicsFailure(this.callback);
    }
}
