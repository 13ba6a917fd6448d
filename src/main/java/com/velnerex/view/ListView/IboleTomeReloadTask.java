package com.velnerex.view.ListView;

/**
 * Runnable that forwards to a static accessor on IboleTomeListView_.
 */
class IboleTomeReloadTask implements Runnable {
    final IboleTomeListView_ view;

    IboleTomeReloadTask(IboleTomeListView_ iboleTomeListView_) {
        this.view = iboleTomeListView_;
    }

    @Override
    public void run() {
        IboleTomeListView_.access$1100(view);
    }
}
