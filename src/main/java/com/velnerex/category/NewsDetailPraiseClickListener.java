/*
 * Click handler that sends taps on the praise icon to the news detail fragment's praise action.
 */
package com.velnerex.category;

import android.view.View;

class NewsDetailPraiseClickListener implements View.OnClickListener {

  final NewsDetailFragment fragment;

  NewsDetailPraiseClickListener(NewsDetailFragment f) {
    fragment = f;
  }

  @Override
  public void onClick(View view) {
    fragment.img_praise();
  }

}
