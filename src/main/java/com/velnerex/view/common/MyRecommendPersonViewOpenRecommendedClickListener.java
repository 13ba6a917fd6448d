/*
 * Click listener that forwards each tap to openRecommended on the MyRecommendPersonView_ it holds,
 * regardless of which view was clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class MyRecommendPersonViewOpenRecommendedClickListener
    implements android.view.View.OnClickListener
{

    final MyRecommendPersonView_ target;

    MyRecommendPersonViewOpenRecommendedClickListener(MyRecommendPersonView_ myrecommendpersonview_) {
        target = myrecommendpersonview_;
    }

    @Override
    public void onClick(View view) {
        target.openRecommended();
    }
}
