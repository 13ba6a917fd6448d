/*
 * Click listener routing each tap to openProfile on its MySuplyJobView_ target; the view argument
 * is not used.
 */
package com.velnerex.view.common;

import android.view.View;

class MySuplyJobViewOpenProfileClickListener
    implements android.view.View.OnClickListener
{

    final MySuplyJobView_ target;

    MySuplyJobViewOpenProfileClickListener(MySuplyJobView_ mysuplyjobview_) {
        target = mysuplyjobview_;
    }

    @Override
    public void onClick(View view) {
        target.openProfile();
    }
}
