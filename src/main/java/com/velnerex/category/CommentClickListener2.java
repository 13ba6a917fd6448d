package com.velnerex.category;

import android.view.View;

/**
 * Forwards comment clicks to the fragment.
 */
class CommentClickListener2 implements View.OnClickListener {

  final NewsDetailFragment fragment;

  CommentClickListener2(NewsDetailFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(View view) {
    fragment.img_comment();
  }

}
