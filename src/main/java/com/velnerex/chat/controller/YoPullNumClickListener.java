/*
 * Forwards a click on the number row to openAddByYoPullNum, which pushes the screen that searches
 * for users by number.
 */
package com.velnerex.chat.controller;

import android.view.View;

class YoPullNumClickListener implements View.OnClickListener {
    final ContactsAddingFragment fragment;

    YoPullNumClickListener(ContactsAddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openAddByYoPullNum();
    }
}
