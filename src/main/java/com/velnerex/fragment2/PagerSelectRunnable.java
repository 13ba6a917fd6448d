package com.velnerex.fragment2;

/**
 * Carries the visibility flag into the delayed call to the inherited onUserVisibilityChanged.
 */
final class PagerSelectRunnable
  implements Runnable
{
  final CommonPagerFragment fragment;
  private final boolean visible;

  PagerSelectRunnable(CommonPagerFragment paramCommonPagerFragment, boolean paramBoolean)
  {
    this.fragment = paramCommonPagerFragment;
    this.visible = paramBoolean;
  }

  public void run()
  {
    this.fragment.callSuperOnUserVisibilityChanged(this.visible);
  }
}
