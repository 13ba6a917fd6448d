/*
 * Click listener that forwards each tap to openToProfile on the MyRequestPseronView_ it holds,
 * ignoring which view fired.
 */
package com.velnerex.view.common;

import android.view.View;

class MyRequestPseronViewOpenToProfileClickListener
    implements android.view.View.OnClickListener
{

    final MyRequestPseronView_ target;

    MyRequestPseronViewOpenToProfileClickListener(MyRequestPseronView_ myrequestpseronview_) {
        target = myrequestpseronview_;
    }

    @Override
    public void onClick(View view) {
        target.openToProfile();
    }
}
