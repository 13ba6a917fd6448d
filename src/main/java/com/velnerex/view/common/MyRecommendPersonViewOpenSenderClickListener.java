/*
 * Click listener that turns each tap into an openSender call on its MyRecommendPersonView_ target,
 * ignoring the view argument.
 */
package com.velnerex.view.common;

import android.view.View;

class MyRecommendPersonViewOpenSenderClickListener
    implements android.view.View.OnClickListener
{

    final MyRecommendPersonView_ target;

    MyRecommendPersonViewOpenSenderClickListener(MyRecommendPersonView_ myrecommendpersonview_) {
        target = myrecommendpersonview_;
    }

    @Override
    public void onClick(View view) {
        target.openSender();
    }
}
