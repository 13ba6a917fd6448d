/*
 * Click handler that opens the face popup at the bottom of the edit fragment.
 */
package com.velnerex.category;

import android.view.View;

class FaceClickListener implements View.OnClickListener {

  final PublishNewsEditFragment fragment;

  FaceClickListener(PublishNewsEditFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(View view) {
    fragment.showFacePicker();
  }

}
