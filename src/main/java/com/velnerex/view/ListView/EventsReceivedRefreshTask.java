package com.velnerex.view.ListView;

/**
 * Runnable that forwards to a static accessor on EventsReceivedListView_.
 */
class EventsReceivedRefreshTask implements Runnable {
    final EventsReceivedListView_ view;

    EventsReceivedRefreshTask(EventsReceivedListView_ eventsReceivedListView_) {
        this.view = eventsReceivedListView_;
    }

    @Override
    public void run() {
        EventsReceivedListView_.access$1000(view);
    }
}
