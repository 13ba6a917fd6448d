package com.velnerex.view.ListView;

/**
 * Runnable that starts the deferred load-more of CircleListView_.
 */
class CircleRefreshTask implements Runnable {
    final CircleListView_ view;

    CircleRefreshTask(CircleListView_ circleListView_) {
        this.view = circleListView_;
    }

    @Override
    public void run() {
        view.superOnLoadMoreStart();
    }
}
