/*
 * Click listener that turns every tap into a sendMessage call on the RecommendToMeJobView_ passed
 * to its constructor.
 */
package com.velnerex.view.common;

import android.view.View;

class RecommendToMeJobViewSendMessageClickListener
    implements android.view.View.OnClickListener
{

    final RecommendToMeJobView_ target;

    RecommendToMeJobViewSendMessageClickListener(RecommendToMeJobView_ recommendtomejobview_) {
        target = recommendtomejobview_;
    }

    @Override
    public void onClick(View view) {
        target.sendMessage();
    }
}
