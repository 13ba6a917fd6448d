/*
 * Runnable posted by NewsDetailFragment.bindTitleListener that later attaches the title bar's
 * right-click listener.
 */
package com.velnerex.category;

class TitleBindRunnable implements Runnable {

  final NewsDetailFragment fragment;

  TitleBindRunnable(NewsDetailFragment f) {
    fragment = f;
  }

  @Override
  public void run() {
    fragment.superBindTitleListener();
  }

}
