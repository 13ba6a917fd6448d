package com.velnerex.fragment2;

import android.view.View;

/**
 * Forwards a click on the menu button to the fragment's onActionClick.
 */
final class MenuClickListener
  implements View.OnClickListener
{
  final ImageViewerFragment2 fragment;

  MenuClickListener(ImageViewerFragment2 paramImageViewerFragment2)
  {
    this.fragment = paramImageViewerFragment2;
  }

  public void onClick(View paramView)
  {
    this.fragment.onActionClick();
  }
}
