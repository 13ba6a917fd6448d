package com.velnerex.base;

/**
 * Runnable that starts the list view's refresh, for posting onto a handler.
 */
class PullRefreshTask implements Runnable {
    final BasePullToRefreshListView_ listView;

    PullRefreshTask(BasePullToRefreshListView_ listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.doRefresh();
    }
}
