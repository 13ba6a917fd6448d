package com.velnerex.view.ListView;

/**
 * Runnable that forwards to a static accessor on JobRequestListView_.
 */
class JobRequestRefreshTask implements Runnable {
    final JobRequestListView_ view;

    JobRequestRefreshTask(JobRequestListView_ jobRequestListView_) {
        this.view = jobRequestListView_;
    }

    @Override
    public void run() {
        JobRequestListView_.access$1000(view);
    }
}
