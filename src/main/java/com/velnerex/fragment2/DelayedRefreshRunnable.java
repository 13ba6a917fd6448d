/*
 * Deferred task that runs the image viewer's inherited onMenuTriggered; ImageViewerFragmentImpl
 * posts it with a 300 ms delay.
 */
package com.velnerex.fragment2;

final class DelayedRefreshRunnable
  implements Runnable
{
  final ImageViewerFragmentImpl fragment;

  DelayedRefreshRunnable(ImageViewerFragmentImpl fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    this.fragment.callSuperOnMenuTriggered();
  }
}
