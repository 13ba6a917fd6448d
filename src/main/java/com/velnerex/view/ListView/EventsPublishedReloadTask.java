package com.velnerex.view.ListView;

/**
 * Runnable that forwards to a static accessor on EventsPublishedListView_.
 */
class EventsPublishedReloadTask implements Runnable {
    final EventsPublishedListView_ view;

    EventsPublishedReloadTask(EventsPublishedListView_ eventsPublishedListView_) {
        this.view = eventsPublishedListView_;
    }

    @Override
    public void run() {
        EventsPublishedListView_.access$1100(view);
    }
}
