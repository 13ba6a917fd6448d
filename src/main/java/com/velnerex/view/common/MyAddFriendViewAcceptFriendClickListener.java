/*
 * Click listener that calls acceptFriend on the MyAddFriendView_ it holds for every tap, without
 * looking at the tapped view.
 */
package com.velnerex.view.common;

import android.view.View;

class MyAddFriendViewAcceptFriendClickListener
    implements android.view.View.OnClickListener
{

    final MyAddFriendView_ target;

    MyAddFriendViewAcceptFriendClickListener(MyAddFriendView_ myaddfriendview_) {
        target = myaddfriendview_;
    }

    @Override
    public void onClick(View view) {
        target.acceptFriend();
    }
}
