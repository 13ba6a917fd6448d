package com.velnerex.view.ListView;

/**
 * Runnable that starts the deferred refresh of EventsReceivedListView_.
 */
class EventsReceivedReloadTask implements Runnable {
    final EventsReceivedListView_ view;

    EventsReceivedReloadTask(EventsReceivedListView_ eventsReceivedListView_) {
        this.view = eventsReceivedListView_;
    }

    @Override
    public void run() {
        view.superOnRefreshStart();
    }
}
