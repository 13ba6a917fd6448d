package com.velnerex.fragment2;

import android.view.View;

/**
 * Forwards any click on the root view to the fragment's onRefresh.
 */
final class ViewerClickListener
  implements View.OnClickListener
{
  final ImageViewerFragment2 fragment;

  ViewerClickListener(ImageViewerFragment2 paramImageViewerFragment2)
  {
    this.fragment = paramImageViewerFragment2;
  }

  public void onClick(View paramView)
  {
    this.fragment.onRefresh();
  }
}
