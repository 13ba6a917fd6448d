/*
 * Runnable posted by NewsDetailFragment.refreshList that runs the parent's refreshList on the main
 * thread.
 */
package com.velnerex.category;

class NewsDetailRefreshRunnable implements Runnable {

  final NewsDetailFragment fragment;

  NewsDetailRefreshRunnable(NewsDetailFragment f) {
    fragment = f;
  }

  @Override
  public void run() {
    fragment.superRefreshList();
  }

}
