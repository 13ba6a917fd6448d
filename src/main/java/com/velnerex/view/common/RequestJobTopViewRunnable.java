/*
 * Runnable that calls superRefreshViews on the RequestJobTopView_ captured at construction each
 * time it runs.
 */
package com.velnerex.view.common;

class RequestJobTopViewRunnable
    implements Runnable
{

    final RequestJobTopView_ target;

    RequestJobTopViewRunnable(RequestJobTopView_ requestjobtopview_) {
        target = requestjobtopview_;
    }

    @Override
    public void run() {
        target.superRefreshViews();
    }
}
