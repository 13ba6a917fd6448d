package com.velnerex.view.common;

/**
 * Runnable that runs the footer's deferred setup (adapter, comments and praise) when it runs.
 */
class FootViewRefreshRunnable implements Runnable {
    private final FootView_ footView;

    FootViewRefreshRunnable(FootView_ footView) {
        this.footView = footView;
    }

    @Override
    public void run() {
        footView.superInitView();
    }
}
