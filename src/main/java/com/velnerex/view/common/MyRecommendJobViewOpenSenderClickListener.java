/*
 * Click listener routing each tap to openSender on the MyRecommendJobView_ it was constructed
 * with; the clicked view is unused.
 */
package com.velnerex.view.common;

import android.view.View;

class MyRecommendJobViewOpenSenderClickListener
    implements android.view.View.OnClickListener
{

    final MyRecommendJobView_ target;

    MyRecommendJobViewOpenSenderClickListener(MyRecommendJobView_ myrecommendjobview_) {
        target = myrecommendjobview_;
    }

    @Override
    public void onClick(View view) {
        target.openSender();
    }
}
