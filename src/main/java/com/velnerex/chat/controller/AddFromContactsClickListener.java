/*
 * Forwards a click on the add-from-contacts row to openInvite, which pushes the contacts list with
 * user type 2.
 */
package com.velnerex.chat.controller;

import android.view.View;

class AddFromContactsClickListener implements View.OnClickListener {
    final ContactsAddingFragment fragment;

    AddFromContactsClickListener(ContactsAddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openInvite();
    }
}
