/*
 * Click listener that turns every tap into a sendReason call on the RequestToJobView_ given to its
 * constructor.
 */
package com.velnerex.view.common;

import android.view.View;

class RequestToJobViewSendReasonClickListener
    implements android.view.View.OnClickListener
{

    final RequestToJobView_ target;

    RequestToJobViewSendReasonClickListener(RequestToJobView_ requesttojobview_) {
        target = requesttojobview_;
    }

    @Override
    public void onClick(View view) {
        target.sendReason();
    }
}
