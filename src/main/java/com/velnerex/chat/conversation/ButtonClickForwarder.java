/*
 * Click listener that ignores which view was clicked and calls the chat fragment's onButtonClick.
 */
package com.velnerex.chat.conversation;

import android.view.View;

class ButtonClickForwarder implements View.OnClickListener {
  final ChatFragment fragment;

  ButtonClickForwarder(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.onButtonClick();
  }
}
