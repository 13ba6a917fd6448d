/*
 * Click listener that forwards each tap to notifyListener on the SelectedUserView_ it was
 * constructed with, ignoring the view argument.
 */
package com.velnerex.view.common;

import android.view.View;

class SelectedUserViewClickListener
    implements android.view.View.OnClickListener
{

    final SelectedUserView_ target;

    SelectedUserViewClickListener(SelectedUserView_ selecteduserview_) {
        target = selecteduserview_;
    }

    @Override
    public void onClick(View view) {
        target.notifyListener();
    }
}
