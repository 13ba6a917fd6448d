/*
 * Click listener that calls openFromProfile on the MyRequestPseronView_ supplied at construction
 * each time its view is tapped.
 */
package com.velnerex.view.common;

import android.view.View;

class MyRequestPseronViewOpenFromProfileClickListener
    implements android.view.View.OnClickListener
{

    final MyRequestPseronView_ target;

    MyRequestPseronViewOpenFromProfileClickListener(MyRequestPseronView_ myrequestpseronview_) {
        target = myrequestpseronview_;
    }

    @Override
    public void onClick(View view) {
        target.openFromProfile();
    }
}
