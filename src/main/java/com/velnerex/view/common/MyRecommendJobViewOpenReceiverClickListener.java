/*
 * Click listener that forwards every tap to openReceiver on the MyRecommendJobView_ passed in,
 * ignoring the view argument.
 */
package com.velnerex.view.common;

import android.view.View;

class MyRecommendJobViewOpenReceiverClickListener
    implements android.view.View.OnClickListener
{

    final MyRecommendJobView_ target;

    MyRecommendJobViewOpenReceiverClickListener(MyRecommendJobView_ myrecommendjobview_) {
        target = myrecommendjobview_;
    }

    @Override
    public void onClick(View view) {
        target.openReceiver();
    }
}
