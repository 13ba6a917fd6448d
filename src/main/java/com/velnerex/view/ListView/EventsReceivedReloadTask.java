package com.velnerex.view.ListView;

/**
 * Runnable that forwards to a static accessor on EventsReceivedListView_.
 */
class EventsReceivedReloadTask implements Runnable {
    final EventsReceivedListView_ view;

    EventsReceivedReloadTask(EventsReceivedListView_ eventsReceivedListView_) {
        this.view = eventsReceivedListView_;
    }

    @Override
    public void run() {
        EventsReceivedListView_.access$1100(view);
    }
}
