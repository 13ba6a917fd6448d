package com.velnerex.category;

import android.view.View;

/**
 * Forwards praise clicks to the fragment.
 */
class PraiseClickListener2 implements View.OnClickListener {

  final NewsDetailFragment fragment;

  PraiseClickListener2(NewsDetailFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(View view) {
    fragment.img_praise();
  }

}
