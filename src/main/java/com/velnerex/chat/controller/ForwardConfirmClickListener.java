/*
 * Runs when the forward dialog is confirmed: it opens a chat with the chosen user, using the same
 * chat type as a normal tap, and hands it the owner's pendingMessage as it stands at click time.
 */
package com.velnerex.chat.controller;

import android.content.DialogInterface;

import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.protocol.object.User;

class ForwardConfirmClickListener implements DialogInterface.OnClickListener {
    final ContactsListBaseFragment owner;
    private final User user;

    ForwardConfirmClickListener(ContactsListBaseFragment owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ChatFragment conversation = new ChatFragment();
        conversation.setUser(user);
        conversation.setChatType(1);
        conversation.setMessage(owner.pendingMessage);
        owner.pushFragment(conversation);
    }
}
