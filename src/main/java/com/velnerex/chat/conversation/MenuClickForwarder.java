/*
 * Click listener that ignores which view was clicked and calls the chat fragment's onMenuClick.
 */
package com.velnerex.chat.conversation;

import android.view.View;

class MenuClickForwarder implements View.OnClickListener {
  final ChatFragment fragment;

  MenuClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.onMenuClick();
  }
}
