/*
 * Configures four list views and a tab bar for a set of posts whose owner depends on type, and
 * pairs page analytics with resume and pause. setupLists expects titleBar, tabbar, all four lists
 * and userSession to be set before it runs. A subclass binds them and then calls it.
 */
package com.velnerex.main.profile;

import com.velnerex.circle.main.CircleMainFragment;
import com.velnerex.view.ListView.CircleListView;
import com.velnerex.view.common.TabItem;
import com.velnerex.view.common.Tabbar;
import com.velnerex.view.common.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class CircleTabsFragment extends CircleMainFragment implements
		Tabbar.OnTabSelectedListener, TitleBar.OnBackClickListener {

	TitleBar titleBar;
	Tabbar tabbar;
	CircleListView circleList1;
	CircleListView circleList2;
	CircleListView circleList3;
	CircleListView circleList4;
	/**
	 * Zero selects the current user's own lists; any other value is passed to every list as the
	 * second id.
	 */
	int type;
	String title = "";

	@Override
	public void onBackClick(TitleBar titleBar) {
		this.showPublishPopup();
	}

	@Override
	public void onTabSelected(final Tabbar tabbar, int index, TabItem item) {
		circleList1.enableRefresh();
		circleList2.enableRefresh();
		circleList3.enableRefresh();
		circleList4.enableRefresh();
		this.selectTab(index);
	}

	void setupLists() {
		// Lists 1 to 4 get pages 0, 2, 3 and 1, so list order and page number differ for the last
		// three.
		this.circleList1.setPage(0);
		this.circleList1.enableRefresh();
		this.circleList2.setPage(2);
		this.circleList2.enableRefresh();
		this.circleList3.setPage(3);
		this.circleList3.enableRefresh();
		this.circleList4.setPage(1);
		this.circleList4.enableRefresh();

		CircleListView lists[] = new CircleListView[] { this.circleList1,
				this.circleList2, this.circleList3, this.circleList4 };
		for (CircleListView listView : lists) {
			listView.setMode(CircleListView.InterfaceMode.InterfacePublished);
			// For type 0 the user id fills both slots, as in setIds(uid, uid); otherwise the call
			// is setIds(uid, type).
			if (this.type != 0)
				listView.setIds(userSession.getUserId(), this.type);
			else
				listView.setIds(userSession.getUserId(),
						userSession.getUserId());
		}
		this.setListViews(lists);
		tabbar.setOnTabSelectedListener(this);
		tabbar.selectTab(0);

		// The right-hand text and the back listener that leads to onBackClick are set only for
		// type 0. Other types get just the name-based title.
		if (this.type != 0) {
			titleBar.setTitle(this.title + "的发布");
		} else {
			titleBar.setTitle("我的发布");
			titleBar.setRightText("发布");
			titleBar.setBackListener(this);
		}
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setTitle(String title) {
		// A null argument keeps the previous title, which starts out empty.
		if (title != null)
			this.title = title;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Start and end calls are paired across onResume and onPause with the same page name.
		MobclickAgent.onPageStart("MainScreen"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
}
