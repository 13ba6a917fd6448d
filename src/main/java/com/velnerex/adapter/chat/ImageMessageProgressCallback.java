/*
 * Receives transfer events for an image message and moves them onto the activity's UI thread,
 * where Android requires view changes to happen. Success posts ImageMessageDoneRunnable to hide
 * the indicators. Progress posts ImageProgressTextRunnable to show the percentage.
 */
package com.velnerex.adapter.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

class ImageMessageProgressCallback implements EMCallBack {

    private final EMMessage message;
    private final MessageViewHolder holder;
    final ChatAdapter adapter;

    ImageMessageProgressCallback(ChatAdapter activity, EMMessage msg, MessageViewHolder parent) {
        adapter = activity;
        message = msg;
        holder = parent;
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new ImageMessageDoneRunnable(this, message, holder));
    }

    @Override
    public void onError(int code, String error) {
    }

    @Override
    public void onProgress(int progress, String status) {
        // Non-image messages get no percentage update.
        if (message.getType() == EMMessage.Type.IMAGE) {
            adapter.activity.runOnUiThread(new ImageProgressTextRunnable(this, holder, progress));
        }
    }
}
