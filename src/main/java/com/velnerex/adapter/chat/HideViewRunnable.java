/*
 * Hides the progress view of one message row with INVISIBLE, which keeps its place in the layout
 * instead of collapsing it as GONE would.
 */
package com.velnerex.adapter.chat;

import android.view.View;

import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

class HideViewRunnable implements Runnable {
    private final MessageViewHolder holder;
    final ChatAdapter owner;

    HideViewRunnable(ChatAdapter activity, MessageViewHolder parent) {
        this.owner = activity;
        this.holder = parent;
    }

    @Override
    public void run() {
        holder.progressView.setVisibility(View.INVISIBLE);
    }
}
