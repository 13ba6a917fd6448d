package com.velnerex.view.ListView;

/**
 * Runnable that forwards to a static accessor on IboleTomeListView_.
 */
class IboleTomeRefreshTask implements Runnable {
    final IboleTomeListView_ view;

    IboleTomeRefreshTask(IboleTomeListView_ iboleTomeListView_) {
        this.view = iboleTomeListView_;
    }

    @Override
    public void run() {
        IboleTomeListView_.access$1000(view);
    }
}
