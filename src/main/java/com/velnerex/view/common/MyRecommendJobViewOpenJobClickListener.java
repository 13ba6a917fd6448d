/*
 * Click listener that calls openJob on its MyRecommendJobView_ target for every tap, independent
 * of which view fired the event.
 */
package com.velnerex.view.common;

import android.view.View;

class MyRecommendJobViewOpenJobClickListener
    implements android.view.View.OnClickListener
{

    final MyRecommendJobView_ target;

    MyRecommendJobViewOpenJobClickListener(MyRecommendJobView_ myrecommendjobview_) {
        target = myrecommendjobview_;
    }

    @Override
    public void onClick(View view) {
        target.openJob();
    }
}
