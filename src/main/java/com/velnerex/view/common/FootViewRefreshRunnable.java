package com.velnerex.view.common;

/**
 * Runnable that refreshes the footer's praise display when it runs.
 */
class FootViewRefreshRunnable implements Runnable {
    private final FootView_ footView;

    FootViewRefreshRunnable(FootView_ footView) {
        this.footView = footView;
    }

    @Override
    public void run() {
        footView.refreshPraise();
    }
}
