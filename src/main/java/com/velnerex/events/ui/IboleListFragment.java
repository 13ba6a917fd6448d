package com.velnerex.events.ui;

import com.velnerex.api.MessageCountLoader;
import com.velnerex.base.BaseFragment;
import com.velnerex.view.ListView.IboleTomeListView;

/**
 * The i伯乐 tab: the events sent to the user, in a pull-to-refresh list. The list calls loadEvents
 * each time it asks for events, and the unread counts are fetched again with them, so the tab's
 * badge follows what the user has seen.
 */
public class IboleListFragment extends BaseFragment {
    IboleTomeListView listView;
    MessageCountLoader unreadManager;

    /**
     * Needs listView bound. The cached first page shows at once, then a fresh load starts.
     */
    void setupList() {
        listView.setLoadingHelper(this);
        listView.onEmptyRefresh();
        listView.refreshIfNeeded();
    }

    public void loadEvents() {
        protocolService.fetchNewMessageCount(unreadManager);
    }
}
