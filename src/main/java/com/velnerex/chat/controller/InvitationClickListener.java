/*
 * Forwards a click on the invitation row to shareApp, which opens the app share popup at the
 * bottom of the screen.
 */
package com.velnerex.chat.controller;

import android.view.View;

class InvitationClickListener implements View.OnClickListener {
    final ContactsAddingFragment fragment;

    InvitationClickListener(ContactsAddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shareApp();
    }
}
