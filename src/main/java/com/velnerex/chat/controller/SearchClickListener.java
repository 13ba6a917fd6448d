/*
 * Forwards a click on the search row to openContacts, which pushes AddBySearchFragment.
 */
package com.velnerex.chat.controller;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final ContactsAddingFragment fragment;

    SearchClickListener(ContactsAddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openContacts();
    }
}
