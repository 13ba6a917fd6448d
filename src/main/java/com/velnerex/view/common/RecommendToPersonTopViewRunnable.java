/*
 * Runnable that calls superRefresh3 on the RecommendToPersonTopView_ it captured, once per run.
 */
package com.velnerex.view.common;

class RecommendToPersonTopViewRunnable
    implements Runnable
{

    final RecommendToPersonTopView_ target;

    RecommendToPersonTopViewRunnable(RecommendToPersonTopView_ recommendtopersontopview_) {
        target = recommendtopersontopview_;
    }

    @Override
    public void run() {
        target.superRefresh3();
    }
}
