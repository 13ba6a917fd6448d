/*
 * Click listener that ignores which view was clicked and calls the chat fragment's onItemClick.
 */
package com.velnerex.chat.conversation;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {
  final ChatFragment fragment;

  ItemClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.onItemClick();
  }
}
