package com.velnerex.fragment2;

/**
 * Posted by onMenuTriggered; calls the inherited implementation so the delayed call does not post
 * itself again.
 */
final class DelayedRefreshRunnable
  implements Runnable
{
  final ImageViewerFragment2 fragment;

  DelayedRefreshRunnable(ImageViewerFragment2 paramImageViewerFragment2)
  {
    this.fragment = paramImageViewerFragment2;
  }

  public void run()
  {
    this.fragment.callSuperOnMenuTriggered();
  }
}
