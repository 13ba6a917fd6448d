/*
 * Handles the reply to one EventsPublishedListView load by passing it to the view's onEventsLoaded
 * with the refresh flag. The view itself is the second argument, so pullBase is used only when the
 * request fails.
 */
package com.velnerex.view.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.IboleEvents;
import com.velnerex.protocol.Protocol;

class EventsPublishedLoader extends RestManager.DefaultProtocolCallback {
	final EventsPublishedListView view;
	private final boolean refresh;
	private final PullToRefreshBase pullBase;

	EventsPublishedLoader(EventsPublishedListView eventsPublishedListView, boolean isRefresh,
			PullToRefreshBase pullBase) {
		this.view = eventsPublishedListView;
		this.refresh = isRefresh;
		this.pullBase = pullBase;
	}

	@Override
	public void onSuccess(Protocol protocol) {
		// This throws ClassCastException if the reply is not an IboleEvents.
		IboleEvents events = (IboleEvents) protocol;

		view.onEventsLoaded(events, view, refresh);
	}

	@Override
	public void onFailure() {
		// The spinner is ended before the superclass's default failure handling runs.
		pullBase.onRefreshComplete();
		super.onFailure();
	}
}
