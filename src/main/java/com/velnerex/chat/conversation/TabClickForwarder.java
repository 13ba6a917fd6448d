/*
 * Click listener that ignores which view was clicked and calls the chat fragment's onTabClick.
 */
package com.velnerex.chat.conversation;

import android.view.View;

class TabClickForwarder implements View.OnClickListener {
  final ChatFragment fragment;

  TabClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.onTabClick();
  }
}
