/*
 * A pager fragment whose pages can be pull-to-refresh list views. When a page is selected, it asks
 * that page to load more if needed; after the pager is built, it runs the same check for page 0.
 * It reselects the tab bar when the fragment becomes visible, and it reports page start and end to
 * the analytics agent on resume and pause.
 */
package com.velnerex.fragment2;

import android.view.View;

import com.velnerex.base.BasePullToRefreshListView;
import com.velnerex.view.common.Tabbar;
import com.umeng.analytics.MobclickAgent;

public class ListPagerFragment extends ViewPagerFragment
  implements ViewPagerFragment.PageSelectListener
{
  public void onPageSelected(ViewPagerFragment fragment, int index)
  {
    logMessage("onPageSelected:" + index);
    // Pages that are not BasePullToRefreshListView instances are skipped.
    View page = fragment.getPage(index);
    if ((page instanceof BasePullToRefreshListView))
      ((BasePullToRefreshListView)page).loadMoreIfNeeded();
  }

  void initPager()
  {
    logMessage("ListViewPagerFragment");
    super.initPager();
    // The listener is registered after the base pager is built; setAdapter then runs the page-0
    // check directly.
    setPageSelectListener(this);
    setAdapter();
  }

  void setAdapter()
  {
    onPageSelected(this, 0);
  }

  /**
   * Marks the tab of the page the pager shows, without calling back into the pager.
   */
  void selectTabbar(Tabbar tabbar)
  {
    tabbar.selectTab(this.viewPager.getCurrentItem(), false);
  }

  public void addListView(BasePullToRefreshListView listView)
  {
    // Pages are appended in call order, so the index passed to onPageSelected follows the order of
    // addListView calls.
    this.pages.add(listView);
  }

  public void onResume()
  {
    super.onResume();
    MobclickAgent.onPageStart("MainScreen");
  }

  public void onPause()
  {
    super.onPause();
    MobclickAgent.onPageEnd("MainScreen");
  }

  public void onUserVisibilityChanged(boolean visible)
  {
    // Reselects the tab bar only when the fragment becomes visible.
    if (visible)
      selectTabbar(this.tabbar);
  }
}
