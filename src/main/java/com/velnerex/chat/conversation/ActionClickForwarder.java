/*
 * Click listener that ignores which view was clicked and calls the chat fragment's onActionClick.
 */
package com.velnerex.chat.conversation;

import android.view.View;

class ActionClickForwarder implements View.OnClickListener {
  final ChatFragment fragment;

  ActionClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.onActionClick();
  }
}
