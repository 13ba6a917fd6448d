package com.velnerex.view.ListView;

/**
 * Runnable that starts the deferred refresh of CircleListView_.
 */
class CircleReloadTask implements Runnable {
    final CircleListView_ view;

    CircleReloadTask(CircleListView_ circleListView_) {
        this.view = circleListView_;
    }

    @Override
    public void run() {
        view.superOnRefreshStart();
    }
}
