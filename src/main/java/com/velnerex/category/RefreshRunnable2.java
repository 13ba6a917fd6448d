package com.velnerex.category;

/**
 * Runs the parent list refresh after the delay.
 */
class RefreshRunnable2 implements Runnable {

  final NewsDetailFragment fragment;

  RefreshRunnable2(NewsDetailFragment f) {
    fragment = f;
  }

  @Override
  public void run() {
    fragment.superRefreshList();
  }

}
