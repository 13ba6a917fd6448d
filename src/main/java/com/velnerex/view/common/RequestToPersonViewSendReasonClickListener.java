/*
 * Click listener that routes every tap to sendReason on the RequestToPersonView_ it holds,
 * regardless of the tapped view.
 */
package com.velnerex.view.common;

import android.view.View;

class RequestToPersonViewSendReasonClickListener
    implements android.view.View.OnClickListener
{

    final RequestToPersonView_ target;

    RequestToPersonViewSendReasonClickListener(RequestToPersonView_ requesttopersonview_) {
        target = requesttopersonview_;
    }

    @Override
    public void onClick(View view) {
        target.sendReason();
    }
}
