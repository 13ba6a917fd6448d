package com.velnerex.api;

class BaseForwardRunnable implements Runnable {
    final AccountManager owner;

    BaseForwardRunnable(AccountManager owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    private final String url;

    @Override
    public void run() {
        owner.forward2url(url);
    }
}
