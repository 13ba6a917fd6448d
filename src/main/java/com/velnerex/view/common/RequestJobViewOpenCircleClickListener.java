/*
 * Click listener that calls openCircle on the RequestJobView_ it was built with for every tap,
 * ignoring the view argument.
 */
package com.velnerex.view.common;

import android.view.View;

class RequestJobViewOpenCircleClickListener
    implements android.view.View.OnClickListener
{

    final RequestJobView_ target;

    RequestJobViewOpenCircleClickListener(RequestJobView_ requestjobview_) {
        target = requestjobview_;
    }

    @Override
    public void onClick(View view) {
        target.openCircle();
    }
}
