/*
 * Click listener that ignores which view was tapped and forwards each click to notifyListener on
 * the AddButtonImageGroupView_ passed at construction.
 */
package com.velnerex.view.common;

import android.view.View;

class AddButtonImageGroupViewClickListener
    implements android.view.View.OnClickListener
{

    final AddButtonImageGroupView_ target;

    AddButtonImageGroupViewClickListener(AddButtonImageGroupView_ addbuttonimagegroupview_) {
        target = addbuttonimagegroupview_;
    }

    @Override
    public void onClick(View view) {
        target.notifyListener();
    }
}
