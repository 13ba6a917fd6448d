/*
 * Click listener that calls openReceiver on the MyRecommendPersonView_ given at construction every
 * time its view is tapped.
 */
package com.velnerex.view.common;

import android.view.View;

class MyRecommendPersonViewOpenReceiverClickListener
    implements android.view.View.OnClickListener
{

    final MyRecommendPersonView_ target;

    MyRecommendPersonViewOpenReceiverClickListener(MyRecommendPersonView_ myrecommendpersonview_) {
        target = myrecommendpersonview_;
    }

    @Override
    public void onClick(View view) {
        target.openReceiver();
    }
}
