/*
 * Click listener that calls openJob on the MyRequestJobView_ passed at construction for every tap
 * it receives.
 */
package com.velnerex.view.common;

import android.view.View;

class MyRequestJobViewOpenJobClickListener
    implements android.view.View.OnClickListener
{

    final MyRequestJobView_ target;

    MyRequestJobViewOpenJobClickListener(MyRequestJobView_ myrequestjobview_) {
        target = myrequestjobview_;
    }

    @Override
    public void onClick(View view) {
        target.openJob();
    }
}
