/*
 * Click listener forwarding each tap to confirmRequest on the RecommendToMeJobView_ supplied at
 * construction; which view was tapped does not matter.
 */
package com.velnerex.view.common;

import android.view.View;

class RecommendToMeJobViewConfirmRequestClickListener
    implements android.view.View.OnClickListener
{

    final RecommendToMeJobView_ target;

    RecommendToMeJobViewConfirmRequestClickListener(RecommendToMeJobView_ recommendtomejobview_) {
        target = recommendtomejobview_;
    }

    @Override
    public void onClick(View view) {
        target.confirmRequest();
    }
}
