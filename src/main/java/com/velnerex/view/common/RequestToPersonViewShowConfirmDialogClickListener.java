/*
 * Click listener that calls showConfirmDialog on the RequestToPersonView_ passed to its
 * constructor for each tap, ignoring the view argument.
 */
package com.velnerex.view.common;

import android.view.View;

class RequestToPersonViewShowConfirmDialogClickListener
    implements android.view.View.OnClickListener
{

    final RequestToPersonView_ target;

    RequestToPersonViewShowConfirmDialogClickListener(RequestToPersonView_ requesttopersonview_) {
        target = requesttopersonview_;
    }

    @Override
    public void onClick(View view) {
        target.showConfirmDialog();
    }
}
