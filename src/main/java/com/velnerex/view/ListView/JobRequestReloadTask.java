package com.velnerex.view.ListView;

/**
 * Runnable that forwards to a static accessor on JobRequestListView_.
 */
class JobRequestReloadTask implements Runnable {
    final JobRequestListView_ view;

    JobRequestReloadTask(JobRequestListView_ jobRequestListView_) {
        this.view = jobRequestListView_;
    }

    @Override
    public void run() {
        JobRequestListView_.access$1100(view);
    }
}
