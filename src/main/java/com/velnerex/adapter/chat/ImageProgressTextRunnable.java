/*
 * Writes one image-transfer progress value into the row's percent text, so 45 becomes "45%".
 * ImageMessageProgressCallback creates one for each progress event and posts it to the UI thread.
 */
package com.velnerex.adapter.chat;

import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

class ImageProgressTextRunnable implements Runnable {

    private final MessageViewHolder holder;
    private final int progress;
    final ImageMessageProgressCallback parent;

    ImageProgressTextRunnable(ImageMessageProgressCallback imageParent, MessageViewHolder viewHolder, int progressValue) {
        parent = imageParent;
        holder = viewHolder;
        progress = progressValue;
    }

    @Override
    public void run() {
        holder.percentText.setText(progress + "%");

    }
}
