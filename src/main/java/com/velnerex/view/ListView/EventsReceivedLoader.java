/*
 * Handles the reply to one EventsReceivedListView load by passing it to the view's onEventsLoaded
 * together with the refresh flag. The view itself is the second argument, so pullBase, the widget
 * given at construction, is used only when the request fails.
 */
package com.velnerex.view.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.IboleTomeEvents;
import com.velnerex.protocol.Protocol;

class EventsReceivedLoader extends RestManager.DefaultProtocolCallback {
    final EventsReceivedListView view;
    private final boolean refresh;
    private final PullToRefreshBase pullBase;

    EventsReceivedLoader(EventsReceivedListView eventsReceivedListView, boolean isRefresh,
            PullToRefreshBase pullBase) {
        this.view = eventsReceivedListView;
        this.refresh = isRefresh;
        this.pullBase = pullBase;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        // This throws ClassCastException if the reply is not an IboleTomeEvents.
        IboleTomeEvents events = (IboleTomeEvents) protocol;
        view.onEventsLoaded(events, view, refresh);
    }

    @Override
    public void onFailure() {
        // On failure the spinner is ended here, before the superclass's default handling.
        pullBase.onRefreshComplete();
        super.onFailure();
    }
}
