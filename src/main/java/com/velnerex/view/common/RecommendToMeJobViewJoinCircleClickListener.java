/*
 * Click listener that calls joinCircle on the RecommendToMeJobView_ it holds whenever its view is
 * tapped, without inspecting the view.
 */
package com.velnerex.view.common;

import android.view.View;

class RecommendToMeJobViewJoinCircleClickListener
    implements android.view.View.OnClickListener
{

    final RecommendToMeJobView_ target;

    RecommendToMeJobViewJoinCircleClickListener(RecommendToMeJobView_ recommendtomejobview_) {
        target = recommendtomejobview_;
    }

    @Override
    public void onClick(View view) {
        target.joinCircle();
    }
}
