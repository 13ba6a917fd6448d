package com.velnerex.view.ListView;

/**
 * Runnable that starts the deferred load-more of JobRequestListView_.
 */
class JobRequestRefreshTask implements Runnable {
    final JobRequestListView_ view;

    JobRequestRefreshTask(JobRequestListView_ jobRequestListView_) {
        this.view = jobRequestListView_;
    }

    @Override
    public void run() {
        view.superOnLoadMoreStart();
    }
}
