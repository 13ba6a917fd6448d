/*
 * Click listener that calls openJob on the MySuplyJobView_ given to its constructor whenever its
 * view is tapped.
 */
package com.velnerex.view.common;

import android.view.View;

class MySuplyJobViewOpenJobClickListener
    implements android.view.View.OnClickListener
{

    final MySuplyJobView_ target;

    MySuplyJobViewOpenJobClickListener(MySuplyJobView_ mysuplyjobview_) {
        target = mysuplyjobview_;
    }

    @Override
    public void onClick(View view) {
        target.openJob();
    }
}
