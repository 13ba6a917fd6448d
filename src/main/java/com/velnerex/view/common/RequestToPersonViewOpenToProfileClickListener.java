/*
 * Click listener that calls openToProfile on the RequestToPersonView_ supplied at construction
 * whenever its view is tapped.
 */
package com.velnerex.view.common;

import android.view.View;

class RequestToPersonViewOpenToProfileClickListener
    implements android.view.View.OnClickListener
{

    final RequestToPersonView_ target;

    RequestToPersonViewOpenToProfileClickListener(RequestToPersonView_ requesttopersonview_) {
        target = requesttopersonview_;
    }

    @Override
    public void onClick(View view) {
        target.openToProfile();
    }
}
