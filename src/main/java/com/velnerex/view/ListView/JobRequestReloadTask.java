package com.velnerex.view.ListView;

/**
 * Runnable that starts the deferred refresh of JobRequestListView_.
 */
class JobRequestReloadTask implements Runnable {
    final JobRequestListView_ view;

    JobRequestReloadTask(JobRequestListView_ jobRequestListView_) {
        this.view = jobRequestListView_;
    }

    @Override
    public void run() {
        view.superOnRefreshStart();
    }
}
