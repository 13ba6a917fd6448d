/*
 * Timer task that polls a message's send progress. On each tick, on the timer's thread, it posts a
 * ProgressPollRunnable to the UI thread. The same Timer is passed along so that runnable can
 * cancel it once the message succeeds or fails.
 */
package com.velnerex.adapter.chat;

import com.easemob.chat.EMMessage;
import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

import java.util.Timer;
import java.util.TimerTask;

class ProgressPollTask extends TimerTask {
    final ChatAdapter adapter;
    private final MessageViewHolder holder;
    private final EMMessage message;
    private final Timer timer;

    ProgressPollTask(ChatAdapter adapter, MessageViewHolder holder, EMMessage message, Timer timer) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        adapter.activity.runOnUiThread(new ProgressPollRunnable(this, holder, message, timer));

    }
}
