/*
 * Handles the server reply to one CircleListView load, created per request with its refresh flag
 * and pull widget. Depending on the result, mode and list contents, it caches the reply, hands it
 * to the view, shows a toast, or only ends the pull-to-refresh spinner.
 */
package com.velnerex.view.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.CircleEvents;
import com.velnerex.protocol.Protocol;

class CircleListLoader extends RestManager.DefaultProtocolCallback {
    final CircleListView view;
    private final boolean refresh;
    private final PullToRefreshBase pullBase;

    CircleListLoader(CircleListView circleListView, boolean inRefresh,
            PullToRefreshBase pullBase) {
        this.view = circleListView;
        this.refresh = inRefresh;
        this.pullBase = pullBase;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            CircleEvents events = (CircleEvents) protocol;
            // A refresh with a non-null list, even an empty one, is cached under the view's cache
            // name before the view handles it, so an empty refresh overwrites the cached page.
            if (refresh && events.getCircleEvents() != null) {
                view.putData(events, view.getCacheName());
                view.handleEvents(events, pullBase, refresh);
            } else if (events.getCircleEvents() == null
                    || events.getCircleEvents().size() == 0) {
                if (view.mode == CircleListView.InterfaceMode.InterfacePublished
                        && view.refreshDirection == 0) {
                    view.adapter2.getTime();
                    pullBase.onRefreshComplete();
                } else if (view.mode == CircleListView.InterfaceMode.InterfacePublished
                        && view.refreshDirection == 1) {
                    pullBase.onRefreshComplete();
                    view.showToast("没有更多数据啦...");
                } else {
                    // Outside those two published cases, handleEvents still runs after the toast,
                    // so the view ends the spinner itself.
                    view.showToast("没有新的数据啦...");
                    view.handleEvents(events, pullBase, refresh);
                }
            } else {
                view.handleEvents(events, pullBase, refresh);
            }
        } else {
            // A false result shows nothing to the user and only stops the spinner.
            pullBase.onRefreshComplete();
        }
    }

    @Override
    public void onFailure() {
        pullBase.onRefreshComplete();

        // The spinner is stopped before the superclass's default failure handling runs.
        super.onFailure();
    }
}
