package com.velnerex.view.ListView;

/**
 * Runnable that starts the deferred load-more of IboleTomeListView_.
 */
class IboleTomeRefreshTask implements Runnable {
    final IboleTomeListView_ view;

    IboleTomeRefreshTask(IboleTomeListView_ iboleTomeListView_) {
        this.view = iboleTomeListView_;
    }

    @Override
    public void run() {
        view.superOnLoadMoreStart();
    }
}
