/*
 * Asks the user to confirm resending the message at the stored position. The positive button hands
 * the position to ResendConfirmClickListener. The negative button has no listener, so it only
 * closes the dialog.
 */
package com.velnerex.adapter.chat;

import android.app.AlertDialog;
import android.view.View;

class ResendClickListener implements View.OnClickListener {

    private final int position;
    final ChatAdapter adapter;

    ResendClickListener(ChatAdapter activity, int pos) {
        adapter = activity;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(adapter.activity)
                .setTitle("重发")
                .setMessage("确认重发该消息？")
                .setPositiveButton("确定",
                        new ResendConfirmClickListener(this, position))
                .setNegativeButton("取消", null).show();
    }
}
