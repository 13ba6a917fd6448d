/*
 * Pull-to-refresh list view typed as its own refresh listener; ContactsListViewBK_ extends it with
 * layout inflation, dependency setup and deferred start callbacks.
 */
package com.velnerex.test.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.base.BasePullToRefreshListView;

public class ContactsListViewBK extends BasePullToRefreshListView implements
		PullToRefreshBase.OnRefreshListener<ListView> {

	public ContactsListViewBK(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {

	}

}
