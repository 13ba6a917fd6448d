/*
 * Ties the send result of a message to its row. Both success and failure call the adapter's
 * updateSendStatus with the same message and holder, so the row update is decided there rather
 * than here. Progress events are ignored.
 */
package com.velnerex.adapter.chat;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

class MessageSendCallback implements EMCallBack {
    private final EMMessage message;
    final ChatAdapter adapter;
    private final MessageViewHolder holder;

    MessageSendCallback(ChatAdapter activity, EMMessage msg, MessageViewHolder parent) {
        this.adapter = activity;
        message = msg;
        holder = parent;
    }

    public void onSuccess() {
        // 发送成功，更新UI
        adapter.updateSendStatus(message, holder);
    }

    public void onProgress(int progress, String status) {
    }

    public void onError(int code, String error) {
        // 发送失败，更新status
        adapter.updateSendStatus(message, holder);
    }

}
