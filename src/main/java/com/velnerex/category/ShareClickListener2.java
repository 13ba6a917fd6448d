package com.velnerex.category;

import android.view.View;

/**
 * Forwards share clicks to the fragment.
 */
class ShareClickListener2 implements View.OnClickListener{

  final NewsDetailFragment fragment;

  ShareClickListener2(NewsDetailFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(View view) {
    fragment.img_share();
  }

}
