/*
 * Forwards a click on the username row to openAddByUsername, which pushes the screen that searches
 * for users by name.
 */
package com.velnerex.chat.controller;

import android.view.View;

class UserNameFromContactsClickListener implements View.OnClickListener {
    final ContactsAddingFragment fragment;

    UserNameFromContactsClickListener(ContactsAddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openAddByUsername();
    }
}
