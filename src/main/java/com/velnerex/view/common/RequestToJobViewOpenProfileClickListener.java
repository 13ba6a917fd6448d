/*
 * Click listener that calls openProfile on the RequestToJobView_ it holds each time its view is
 * tapped, whichever view that is.
 */
package com.velnerex.view.common;

import android.view.View;

class RequestToJobViewOpenProfileClickListener
    implements android.view.View.OnClickListener
{

    final RequestToJobView_ target;

    RequestToJobViewOpenProfileClickListener(RequestToJobView_ requesttojobview_) {
        target = requesttojobview_;
    }

    @Override
    public void onClick(View view) {
        target.openProfile();
    }
}
