/*
 * Click listener forwarding each tap to openFromProfile on the RequestToPersonView_ it was built
 * with; the clicked view is unused.
 */
package com.velnerex.view.common;

import android.view.View;

class RequestToPersonViewOpenFromProfileClickListener
    implements android.view.View.OnClickListener
{

    final RequestToPersonView_ target;

    RequestToPersonViewOpenFromProfileClickListener(RequestToPersonView_ requesttopersonview_) {
        target = requesttopersonview_;
    }

    @Override
    public void onClick(View view) {
        target.openFromProfile();
    }
}
