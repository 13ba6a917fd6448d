/*
 * Click listener that ignores which view was clicked and calls the chat fragment's onToggleClick.
 */
package com.velnerex.chat.conversation;

import android.view.View;

class ToggleClickForwarder implements View.OnClickListener {
  final ChatFragment fragment;

  ToggleClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.onToggleClick();
  }
}
