/*
 * Shows a list of views as pages of a ViewPager under a Tabbar and keeps the two in step. Pages
 * are added with addPage before initPager. initPager sets an adapter over the pages list and
 * registers this fragment with both the pager and the tab bar. A tab tap moves the pager. A page
 * change selects the matching tab and tells the optional PageSelectListener the new index.
 */
package com.velnerex.fragment2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.velnerex.base.BaseFragment;
import com.velnerex.view.ListView.EventsPublishedListView;
import com.velnerex.view.common.TabItem;
import com.velnerex.view.common.Tabbar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ViewPagerFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, Tabbar.OnTabSelectedListener {

    public interface PageSelectListener {
        public void onPageSelected(ViewPagerFragment fragment, int index);
    }

    /**
     * The page views themselves are the keys that instantiateItem returns, so isViewFromObject is
     * a plain identity check.
     */
    public class PagerAdapterImpl extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            // The same stored view is added again each time its page comes back, so state kept
            // inside it survives; destroyItem only takes it out of the container.
            container.addView(view, 0);
            return view;
        }
    }

    Tabbar tabbar;

    ViewPager viewPager;

    PageSelectListener listener;
    /**
     * List order is page order, and page order is matched to tab order by index.
     */
    ArrayList<View> pages = new ArrayList<View>();

    @Override
    public void onTabSelected(Tabbar tabbar, int index, TabItem item) {
        logMessage("onTabSelected:" + index);
        // When the item changes, the pager calls onPageSelected, which calls tabbar.selectTab with
        // false for the same index.
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        logMessage("onPageSelected:" + position);
        tabbar.selectTab(position, false);
        if (listener != null) {
            // The listener is optional; with none set, only the tab is updated.
            listener.onPageSelected(this, position);
        }
    }

    void initPager() {
        logMessage("ViewPagerFragment");
        // Clears any animation on the pager before the adapter is attached.
        viewPager.setAnimation(null);
        tabbar.setOnTabSelectedListener(this);
        setAdapter();
    }

    public void setPageSelectListener(PageSelectListener listener) {
        this.listener = listener;
    }

    private void setAdapter() {
        viewPager.setAdapter(new PagerAdapterImpl());
        viewPager.setOnPageChangeListener(this);
    }

    public void addPage(EventsPublishedListView page) {
        pages.add(page);
    }

    public View getPage(int index) {
        // 先判断数据集是否存在
        if (pages != null & pages.size() > 0) {
            return pages.get(index);
        }
        return null;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }
    
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

}
