/*
 * Runnable holding the title bar so that, after PublishNewsEditFragment's delay, the parent's
 * back-click publish logic runs with that same bar.
 */
package com.velnerex.category;

import com.velnerex.view.common.TitleBar;

class TitleBarRunnable implements Runnable {

  final PublishNewsEditFragment fragment;
  private final TitleBar titleBar;

  TitleBarRunnable(PublishNewsEditFragment f, TitleBar tb) {
    fragment = f;
    titleBar = tb;
  }

  @Override
  public void run() {
    fragment.superOnBackClick(titleBar);
  }

}
