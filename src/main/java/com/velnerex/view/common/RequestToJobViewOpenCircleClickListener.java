/*
 * Click listener forwarding each tap to openCircle on the RequestToJobView_ supplied at
 * construction; the tapped view is ignored.
 */
package com.velnerex.view.common;

import android.view.View;

class RequestToJobViewOpenCircleClickListener
    implements android.view.View.OnClickListener
{

    final RequestToJobView_ target;

    RequestToJobViewOpenCircleClickListener(RequestToJobView_ requesttojobview_) {
        target = requesttojobview_;
    }

    @Override
    public void onClick(View view) {
        target.openCircle();
    }
}
