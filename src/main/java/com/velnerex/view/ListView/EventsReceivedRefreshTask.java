package com.velnerex.view.ListView;

/**
 * Runnable that starts the deferred load-more of EventsReceivedListView_.
 */
class EventsReceivedRefreshTask implements Runnable {
    final EventsReceivedListView_ view;

    EventsReceivedRefreshTask(EventsReceivedListView_ eventsReceivedListView_) {
        this.view = eventsReceivedListView_;
    }

    @Override
    public void run() {
        view.superOnLoadMoreStart();
    }
}
