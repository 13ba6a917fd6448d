/*
 * Click listener forwarding each tap to openProfile on the MyAddFriendView_ supplied at
 * construction; the tapped view is ignored.
 */
package com.velnerex.view.common;

import android.view.View;

class MyAddFriendViewOpenProfileClickListener
    implements android.view.View.OnClickListener
{

    final MyAddFriendView_ target;

    MyAddFriendViewOpenProfileClickListener(MyAddFriendView_ myaddfriendview_) {
        target = myaddfriendview_;
    }

    @Override
    public void onClick(View view) {
        target.openProfile();
    }
}
