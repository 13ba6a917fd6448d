/*
 * Deferred task that runs the pager fragment's inherited setAdapter; CommonPagerFragment posts it
 * 500 ms after setAdapter.
 */
package com.velnerex.fragment2;

final class PagerRefreshRunnable
  implements Runnable
{
  final CommonPagerFragment fragment;

  PagerRefreshRunnable(CommonPagerFragment fragment)
  {
    this.fragment = fragment;
  }

  public void run()
  {
    this.fragment.callSuperSetAdapter();
  }
}
