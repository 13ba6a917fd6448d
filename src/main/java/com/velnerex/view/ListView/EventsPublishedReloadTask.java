package com.velnerex.view.ListView;

/**
 * Runnable that starts the deferred refresh of EventsPublishedListView_.
 */
class EventsPublishedReloadTask implements Runnable {
    final EventsPublishedListView_ view;

    EventsPublishedReloadTask(EventsPublishedListView_ eventsPublishedListView_) {
        this.view = eventsPublishedListView_;
    }

    @Override
    public void run() {
        view.superOnRefreshStart();
    }
}
