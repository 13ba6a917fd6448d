/*
 * Updates a chat message row's progress and failure indicators to match the message's current
 * status, then asks the adapter to redraw. SUCCESS hides both indicators, and FAIL hides the
 * progress view but shows the failure view. Any other status leaves them as they were. FILE
 * messages hide views with INVISIBLE, which keeps their layout space, while other types use GONE.
 */
package com.velnerex.adapter.chat;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.util.EMLog;
import com.velnerex.adapter.chat.ChatAdapter.MessageViewHolder;

class FileMessageStatusRunnable implements Runnable {

    private final EMMessage message;
    private final MessageViewHolder holder;
    final ChatAdapter adapter;

    FileMessageStatusRunnable(ChatAdapter activity, EMMessage msg, MessageViewHolder parent) {
        this.adapter = activity;
        this.message = msg;
        holder = parent;
    }

    @Override
    public void run() {
        // Video rows drop the percent text whatever the status is.
        if (message.getType() == EMMessage.Type.VIDEO) {
            holder.percentText.setVisibility(View.GONE);
        }
        EMLog.d("msg", "message status : " + message.status);
        if (message.status == EMMessage.Status.SUCCESS) {
            if (message.getType() == EMMessage.Type.FILE) {
                holder.progressView.setVisibility(View.INVISIBLE);
                holder.failView.setVisibility(View.INVISIBLE);
            } else {
                holder.progressView.setVisibility(View.GONE);
                holder.failView.setVisibility(View.GONE);
            }

        } else if (message.status == EMMessage.Status.FAIL) {
            if (message.getType() == EMMessage.Type.FILE) {
                holder.progressView.setVisibility(View.INVISIBLE);
            } else {
                holder.progressView.setVisibility(View.GONE);
            }

            holder.failView.setVisibility(View.VISIBLE);
        }
        // Runs for every status, including those neither branch handles.
        adapter.notifyDataSetChanged();

    }
}
