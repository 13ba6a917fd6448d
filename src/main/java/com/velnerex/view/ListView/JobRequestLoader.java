/*
 * Handles the reply to one JobRequestListView load by passing it to the view's onEventsLoaded with
 * the refresh flag. The view itself is the second argument, so pullBase, the widget given at
 * construction, is used only on failure.
 */
package com.velnerex.view.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.JobReqEvents;
import com.velnerex.protocol.Protocol;

class JobRequestLoader extends RestManager.DefaultProtocolCallback {
    final JobRequestListView view;
    private final boolean refresh;
    private final PullToRefreshBase pullBase;

    JobRequestLoader(JobRequestListView jobRequestListView, boolean isRefresh,
            PullToRefreshBase pullBase) {
        this.view = jobRequestListView;
        this.refresh = isRefresh;
        this.pullBase = pullBase;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        // This throws ClassCastException if the reply is not a JobReqEvents.
        JobReqEvents events = (JobReqEvents) protocol;
        view.onEventsLoaded(events, view, refresh);
    }

    @Override
    public void onFailure() {
        // The spinner is ended first, then the superclass's default failure handling runs.
        pullBase.onRefreshComplete();
        super.onFailure();
    }
}
