/*
 * Shows a failed image send on its row. The progress view and percent text are hidden, the failure
 * view is shown, and a short toast tells the user. ImageSendCallback.onError posts it to the UI
 * thread.
 */
package com.velnerex.adapter.chat;

import android.view.View;
import android.widget.Toast;

import com.velnerex.R;
import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

class ImageSendFailRunnable implements Runnable {

    private final MessageViewHolder holder;
    final ImageSendCallback parent;

    ImageSendFailRunnable(ImageSendCallback imageParent, MessageViewHolder viewHolder) {
        parent = imageParent;
        holder = viewHolder;
    }

    @Override
    public void run() {
        holder.progressView.setVisibility(View.GONE);
        holder.percentText.setVisibility(View.GONE);
        holder.failView.setVisibility(View.VISIBLE);
        // The text joins two string resources.
        Toast.makeText(parent.adapter.activity, parent.adapter.activity.getString(R.string.send_fail) + parent.adapter.activity.getString(R.string.connect_failuer_toast), Toast.LENGTH_SHORT)
                .show();

    }
}
