/*
 * Runnable that calls superRefresh2 on the RecommendToJobTopView_ captured at construction, once
 * for each time it is run.
 */
package com.velnerex.view.common;

class RecommendToJobTopViewRunnable
    implements Runnable
{

    final RecommendToJobTopView_ target;

    RecommendToJobTopViewRunnable(RecommendToJobTopView_ recommendtojobtopview_) {
        target = recommendtojobtopview_;
    }

    @Override
    public void run() {
        target.superRefresh2();
    }
}
