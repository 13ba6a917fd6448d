/*
 * Base for fragments holding one list view. reloadAll runs prepare, then refreshList, which a
 * subclass may override to defer the refresh.
 */
package com.velnerex.main.profile;

import com.velnerex.base.BaseFragment;
import com.velnerex.view.ListView.MyIboleListView;
import com.velnerex.view.common.TitleBar;

public class ListPageFragment extends BaseFragment {
	MyIboleListView listView;
	TitleBar titleBar;

	void reloadAll() {

		this.prepare();
		refreshList();

	}

	protected void refreshList() {
		listView.onEmptyRefresh();
		listView.refreshIfNeeded();
	}

	private void prepare() {

	}

}
