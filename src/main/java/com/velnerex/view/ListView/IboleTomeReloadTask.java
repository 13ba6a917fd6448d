package com.velnerex.view.ListView;

/**
 * Runnable that starts the deferred refresh of IboleTomeListView_.
 */
class IboleTomeReloadTask implements Runnable {
    final IboleTomeListView_ view;

    IboleTomeReloadTask(IboleTomeListView_ iboleTomeListView_) {
        this.view = iboleTomeListView_;
    }

    @Override
    public void run() {
        view.superOnRefreshStart();
    }
}
