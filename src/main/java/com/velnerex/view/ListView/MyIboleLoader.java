/*
 * Handles the reply to one MyIboleListView request by passing it and the refresh flag to
 * handleEvents. The list view itself is given as the widget whose spinner ends on success.
 * pullBase, the refreshView from requestEvents, is used only when the request fails.
 */
package com.velnerex.view.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.IboleEvents;
import com.velnerex.protocol.Protocol;

class MyIboleLoader extends RestManager.DefaultProtocolCallback {
    final MyIboleListView view;
    private final boolean refresh;
    private final PullToRefreshBase pullBase;

    MyIboleLoader(MyIboleListView myIboleListView, boolean isRefresh,
            PullToRefreshBase pullBase) {
        this.view = myIboleListView;
        this.refresh = isRefresh;
        this.pullBase = pullBase;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        // This throws ClassCastException if the reply is not an IboleEvents.
        IboleEvents events = (IboleEvents) protocol;
        view.handleEvents(events, view, refresh);
    }

    @Override
    public void onFailure() {
        // The spinner is ended first, then the superclass's default failure handling runs.
        pullBase.onRefreshComplete();
        super.onFailure();
    }
}
