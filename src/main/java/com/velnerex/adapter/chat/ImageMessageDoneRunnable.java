/*
 * Clears the progress indicators of an image message row once its transfer completes, then redraws
 * the list. ImageMessageProgressCallback.onSuccess posts it to the UI thread, and it reaches the
 * adapter through that callback's field.
 */
package com.velnerex.adapter.chat;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

class ImageMessageDoneRunnable implements Runnable {

    private final EMMessage message;
    private final MessageViewHolder holder;
    final ImageMessageProgressCallback parent;

    ImageMessageDoneRunnable(ImageMessageProgressCallback imageParent, EMMessage msg, MessageViewHolder viewHolder) {
        parent = imageParent;
        message = msg;
        holder = viewHolder;
    }

    @Override
    public void run() {
        // Other message types skip the view changes but still trigger the redraw below.
        if (message.getType() == EMMessage.Type.IMAGE) {
            holder.progressView.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.GONE);
        }
        parent.adapter.notifyDataSetChanged();

    }
}
