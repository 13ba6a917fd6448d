/*
 * Carries a fragment and its pull-to-refresh view forward to a later time; run calls
 * superFinishRefresh so that the base completion runs, not the override that posts this runnable.
 */
package com.velnerex.chat.controller;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The delay runnable that is for PullRefreshListView finish refresh action.
 */
class DelayedRefreshRunnable implements Runnable {
    private final PullToRefreshBase refreshView;
    final ContactsAddingListFragment fragment;

    DelayedRefreshRunnable(ContactsAddingListFragment contactsAddingListFragment, PullToRefreshBase refreshView) {
        fragment = contactsAddingListFragment;
        this.refreshView = refreshView;
    }

    @Override
    public void run() {
        fragment.superFinishRefresh(refreshView);
    }
}
