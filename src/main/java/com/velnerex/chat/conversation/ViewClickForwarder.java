/*
 * Click listener that passes the clicked view on to the chat fragment's onViewClick.
 */
package com.velnerex.chat.conversation;

import android.view.View;

class ViewClickForwarder implements View.OnClickListener {
  final ChatFragment fragment;

  ViewClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.onViewClick(v);
  }
}
