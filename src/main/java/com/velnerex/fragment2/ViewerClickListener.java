/*
 * Click listener that forwards every click on the image viewer's root view to the fragment's
 * onRefresh.
 */
package com.velnerex.fragment2;

import android.view.View;

final class ViewerClickListener
  implements View.OnClickListener
{
  final ImageViewerFragmentImpl fragment;

  ViewerClickListener(ImageViewerFragmentImpl fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    this.fragment.onRefresh();
  }
}
