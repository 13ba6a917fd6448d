package com.velnerex.api;

class BaseForwardSecondRunnable implements Runnable {
    final AccountManager owner;

    BaseForwardSecondRunnable(AccountManager owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    private final String url;

    @Override
    public void run() {
        owner.forward2urlNext(url);
    }
}
