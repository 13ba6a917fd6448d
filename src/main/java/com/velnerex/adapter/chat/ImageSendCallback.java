/*
 * Reports the sending of an image message to its row. Success, error and each progress step are
 * wrapped in a matching runnable and posted with runOnUiThread, since Android views may only be
 * changed on the UI thread.
 */
package com.velnerex.adapter.chat;

import android.util.Log;

import com.easemob.EMCallBack;
import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

class ImageSendCallback implements EMCallBack {

    private final MessageViewHolder holder;
    final ChatAdapter adapter;

    ImageSendCallback(ChatAdapter activity, MessageViewHolder viewHolder) {
        adapter = activity;
        holder = viewHolder;
    }

    @Override
    public void onSuccess() {
        Log.d("msg", "send image message successfully");
        adapter.activity.runOnUiThread(new ImageSendDoneRunnable(this, holder));
    }

    @Override
    public void onError(int code, String message) {
        adapter.activity.runOnUiThread(new ImageSendFailRunnable(this, holder));

    }

    @Override
    public void onProgress(int progress, String status) {
        // Posts a fresh runnable for each step, each carrying its own progress value.
        adapter.activity.runOnUiThread(new ImageSendProgressRunnable(this, holder, progress));
    }
}
