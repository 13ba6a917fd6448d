/*
 * Click handler that sends taps on the comment icon to the news detail fragment's comment action.
 */
package com.velnerex.category;

import android.view.View;

class NewsDetailCommentClickListener implements View.OnClickListener {

  final NewsDetailFragment fragment;

  NewsDetailCommentClickListener(NewsDetailFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(View view) {
    fragment.img_comment();
  }

}
