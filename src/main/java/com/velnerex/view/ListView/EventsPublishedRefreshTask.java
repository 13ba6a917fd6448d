package com.velnerex.view.ListView;

/**
 * Runnable that forwards to a static accessor on EventsPublishedListView_.
 */
class EventsPublishedRefreshTask implements Runnable {
    final EventsPublishedListView_ view;

    EventsPublishedRefreshTask(EventsPublishedListView_ eventsPublishedListView_) {
        this.view = eventsPublishedListView_;
    }

    @Override
    public void run() {
        EventsPublishedListView_.access$1000(view);
    }
}
