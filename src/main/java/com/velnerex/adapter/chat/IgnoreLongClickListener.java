/*
 * Long-click listener that only returns true, which marks the long click as consumed so the view
 * does not handle it further.
 */
package com.velnerex.adapter.chat;

import android.view.View;

class IgnoreLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;

    IgnoreLongClickListener(ChatAdapter activity) {
        this.adapter = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
