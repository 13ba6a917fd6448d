/*
 * Click listener forwarding every tap to openProfile on the MyRequestJobView_ it was built with;
 * the tapped view is ignored.
 */
package com.velnerex.view.common;

import android.view.View;

class MyRequestJobViewOpenProfileClickListener
    implements android.view.View.OnClickListener
{

    final MyRequestJobView_ target;

    MyRequestJobViewOpenProfileClickListener(MyRequestJobView_ myrequestjobview_) {
        target = myrequestjobview_;
    }

    @Override
    public void onClick(View view) {
        target.openProfile();
    }
}
