/*
 * Click listener that calls addFriend on the RecommendToMeJobView_ it was built with for every
 * tap, ignoring the view argument.
 */
package com.velnerex.view.common;

import android.view.View;

class RecommendToMeJobViewAddFriendClickListener
    implements android.view.View.OnClickListener
{

    final RecommendToMeJobView_ target;

    RecommendToMeJobViewAddFriendClickListener(RecommendToMeJobView_ recommendtomejobview_) {
        target = recommendtomejobview_;
    }

    @Override
    public void onClick(View view) {
        target.addFriend();
    }
}
