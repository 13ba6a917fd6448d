/*
 * Deferred task that carries a visibility flag into the pager fragment's inherited
 * onUserVisibilityChanged; CommonPagerFragment posts it after 100 ms.
 */
package com.velnerex.fragment2;

final class PagerSelectRunnable
  implements Runnable
{
  final CommonPagerFragment fragment;
  private final boolean visible;

  PagerSelectRunnable(CommonPagerFragment fragment, boolean visible)
  {
    this.fragment = fragment;
    this.visible = visible;
  }

  public void run()
  {
    this.fragment.callSuperOnUserVisibilityChanged(this.visible);
  }
}
