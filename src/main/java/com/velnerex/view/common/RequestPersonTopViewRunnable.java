/*
 * Runnable invoking superRefreshViews on the RequestPersonTopView_ passed to its constructor
 * whenever it is run.
 */
package com.velnerex.view.common;

class RequestPersonTopViewRunnable
    implements Runnable
{

    final RequestPersonTopView_ target;

    RequestPersonTopViewRunnable(RequestPersonTopView_ requestpersontopview_) {
        target = requestpersontopview_;
    }

    @Override
    public void run() {
        target.superRefreshViews();
    }
}
