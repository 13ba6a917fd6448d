/*
 * Forwards a click on the contacts screen's add button to openAddFriend, which pushes the
 * add-friend menu.
 */
package com.velnerex.chat.controller;

import android.view.View;

class AddFriendClickListener implements View.OnClickListener {
    final ContactsFragment fragment;

    AddFriendClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openAddFriend();
    }
}
