/*
 * Runs on the UI thread for each tick of ProgressPollTask and mirrors the message's send progress
 * on its row. Every run first shows the indicators with the current percentage. A SUCCESS status
 * then hides them, while FAIL hides them, shows the failure view and shows a toast. Either final
 * status cancels the timer and ends the polling. Any other status leaves the indicators up for the
 * next tick.
 */
package com.velnerex.adapter.chat;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.velnerex.R;
import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

import java.util.Timer;

class ProgressPollRunnable implements Runnable {

    private final MessageViewHolder holder;
    private final EMMessage message;
    private final Timer timer;
    final ProgressPollTask parent;

    ProgressPollRunnable(ProgressPollTask pollTask, MessageViewHolder viewHolder, EMMessage msg, Timer timerTask) {
        parent = pollTask;
        holder = viewHolder;
        message = msg;
        timer = timerTask;
    }

    @Override
    public void run() {
        holder.progressView.setVisibility(View.VISIBLE);
        holder.percentText.setVisibility(View.VISIBLE);
        holder.percentText.setText(message.progress + "%");
        if (message.status == EMMessage.Status.SUCCESS) {
            holder.progressView.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.GONE);
            timer.cancel();

        } else if (message.status == EMMessage.Status.FAIL) {
            holder.progressView.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.GONE);
            holder.failView.setVisibility(View.VISIBLE);
            // The duration 0 is the value of Toast.LENGTH_SHORT.
            Toast.makeText(parent.adapter.activity,
                    parent.adapter.activity.getString(R.string.send_fail) + parent.adapter.activity.getString(R.string.connect_failuer_toast), 0).show();
            timer.cancel();
        }
    }
}
