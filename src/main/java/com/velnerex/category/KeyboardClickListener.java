/*
 * Click handler that forwards taps on the keyboard button to the edit fragment's showKeyboard
 * method.
 */
package com.velnerex.category;

import android.view.View;

class KeyboardClickListener implements View.OnClickListener {

  final PublishNewsEditFragment fragment;

  KeyboardClickListener(PublishNewsEditFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(View view) {
    fragment.showKeyboard();
  }

}
