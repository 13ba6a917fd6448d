/*
 * Click listener that calls showConfirmDialog on its RequestToJobView_ target for each tap,
 * ignoring the view argument.
 */
package com.velnerex.view.common;

import android.view.View;

class RequestToJobViewShowConfirmDialogClickListener
    implements android.view.View.OnClickListener
{

    final RequestToJobView_ target;

    RequestToJobViewShowConfirmDialogClickListener(RequestToJobView_ requesttojobview_) {
        target = requesttojobview_;
    }

    @Override
    public void onClick(View view) {
        target.showConfirmDialog();
    }
}
