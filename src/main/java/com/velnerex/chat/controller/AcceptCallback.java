/*
 * Counts accepts for one list row: each onAdded call from the item view raises acceptCount on the
 * ViewHolder this callback was built with.
 */
package com.velnerex.chat.controller;

import com.velnerex.view.itemView.UserToAddItemView;

class AcceptCallback implements UserToAddItemView.AddCallback {
    final ContactsMatchListFragment.UserAddAdapter.ViewHolder ViewHolderContext;

    AcceptCallback(ContactsMatchListFragment.UserAddAdapter.ViewHolder viewHolder) {
        ViewHolderContext = viewHolder;
    }

    @Override
    public void onAdded() {
        ViewHolderContext.acceptCount++;
    }
}
