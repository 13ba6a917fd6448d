/*
 * Click listener that forwards every click on the image viewer's menu button to the fragment's
 * onActionClick.
 */
package com.velnerex.fragment2;

import android.view.View;

final class MenuClickListener
  implements View.OnClickListener
{
  final ImageViewerFragmentImpl fragment;

  MenuClickListener(ImageViewerFragmentImpl fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.onActionClick();
  }
}
