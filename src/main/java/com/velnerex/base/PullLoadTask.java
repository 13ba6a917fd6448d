package com.velnerex.base;

/**
 * Runnable that starts the list view's load-more, for posting onto a handler.
 */
class PullLoadTask implements Runnable {
    final BasePullToRefreshListView_ listView;

    PullLoadTask(BasePullToRefreshListView_ listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.doLoad();
    }
}
