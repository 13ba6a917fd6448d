/*
 * Hides the progress view and percent text of an image row after ImageSendCallback reports
 * success. It runs on the UI thread through runOnUiThread.
 */
package com.velnerex.adapter.chat;

import android.view.View;

import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

class ImageSendDoneRunnable implements Runnable {

    private final MessageViewHolder holder;
    final ImageSendCallback parent;

    ImageSendDoneRunnable(ImageSendCallback imageParent, MessageViewHolder viewHolder) {
        parent = imageParent;
        holder = viewHolder;
    }

    @Override
    public void run() {
        holder.progressView.setVisibility(View.GONE);
        holder.percentText.setVisibility(View.GONE);

    }
}
