package com.velnerex.view.ListView;

/**
 * Runnable that forwards to a static accessor on CircleListView_.
 */
class CircleReloadTask implements Runnable {
    final CircleListView_ view;

    CircleReloadTask(CircleListView_ circleListView_) {
        this.view = circleListView_;
    }

    @Override
    public void run() {
        CircleListView_.access$1100(view);
    }
}
