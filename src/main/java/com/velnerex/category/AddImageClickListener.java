/*
 * Click handler that asks the edit fragment to open the system image chooser.
 */
package com.velnerex.category;

import android.view.View;

class AddImageClickListener implements View.OnClickListener {

  final PublishNewsEditFragment fragment;

  AddImageClickListener(PublishNewsEditFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(View view) {
    fragment.pickImage();
  }

}
