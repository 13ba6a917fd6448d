/*
 * Click handler that sends taps on the share icon to the news detail fragment's share action.
 */
package com.velnerex.category;

import android.view.View;

class NewsDetailShareClickListener implements View.OnClickListener{

  final NewsDetailFragment fragment;

  NewsDetailShareClickListener(NewsDetailFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(View view) {
    fragment.img_share();
  }

}
