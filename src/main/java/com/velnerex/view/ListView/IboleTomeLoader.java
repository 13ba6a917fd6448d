/*
 * Handles the reply to one IboleTomeListView load by passing it to the view's onEventsLoaded with
 * the refresh flag. The view itself is the second argument, so pullBase, the widget given at
 * construction, is used only on failure.
 */
package com.velnerex.view.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.IboleTomeEvents;
import com.velnerex.protocol.Protocol;

class IboleTomeLoader extends RestManager.DefaultProtocolCallback {
    final IboleTomeListView view;
    private final boolean refresh;
    private final PullToRefreshBase pullBase;

    IboleTomeLoader(IboleTomeListView iboleTomeListView, boolean isRefresh,
            PullToRefreshBase pullBase) {
        this.view = iboleTomeListView;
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
        // The spinner is ended first, then the superclass's default failure handling runs.
        pullBase.onRefreshComplete();
        super.onFailure();
    }
}
