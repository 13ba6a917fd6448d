/*
 * Writes a send-progress value into the row's percent text, so 70 is shown as "70%".
 * ImageSendCallback posts one for each progress event it receives.
 */
package com.velnerex.adapter.chat;

import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

class ImageSendProgressRunnable implements Runnable {

    private final MessageViewHolder holder;
    private final int progress;
    final ImageSendCallback parent;

    ImageSendProgressRunnable(ImageSendCallback imageParent, MessageViewHolder viewHolder, int progressValue) {
        parent = imageParent;
        holder = viewHolder;
        progress = progressValue;
    }

    @Override
    public void run() {
        holder.percentText.setText(progress + "%");
    }
}
