package com.velnerex.view.ListView;

/**
 * Runnable that forwards to a static accessor on CircleListView_.
 */
class CircleRefreshTask implements Runnable {
    final CircleListView_ view;

    CircleRefreshTask(CircleListView_ circleListView_) {
        this.view = circleListView_;
    }

    @Override
    public void run() {
        CircleListView_.access$1000(view);
    }
}
