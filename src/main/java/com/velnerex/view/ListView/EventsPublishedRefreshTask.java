package com.velnerex.view.ListView;

/**
 * Runnable that starts the deferred load-more of EventsPublishedListView_.
 */
class EventsPublishedRefreshTask implements Runnable {
    final EventsPublishedListView_ view;

    EventsPublishedRefreshTask(EventsPublishedListView_ eventsPublishedListView_) {
        this.view = eventsPublishedListView_;
    }

    @Override
    public void run() {
        view.superOnLoadMoreStart();
    }
}
