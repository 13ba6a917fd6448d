/*
 * Pull-to-refresh list base that owns one BaseArrayAdapter and sets the list up for pulls at both
 * ends. The refreshable flag gates automatic refreshes: refreshIfNeeded and loadMoreIfNeeded start
 * one only when canRefresh allows it, then clear the flag until enableRefresh sets it again.
 * dataStore caches page data by key and is filled by BasePullToRefreshListView_.
 */
package com.velnerex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnerex.VelnerexApp;
import com.velnerex.api.FirstPageCache;
import com.velnerex.api.RestManager;
import com.velnerex.api.UserManager;

/**
 * 自动加载更多的ListView
 *
 */
public class BasePullToRefreshListView extends PullToRefreshListView {
	
	protected UserManager userManager;
	protected RestManager restManager;
	protected FirstPageCache dataStore;
	private BaseArrayAdapter adapter;
	
	/**
	 * Starts true, so the first refreshIfNeeded always loads.
	 */
	protected boolean refreshable = true;

	public BasePullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	protected BaseActivity getBaseActivity() {
		return (BaseActivity) getContext();
	}
	
	public void showToast(String str) {
		VelnerexApp.getInstance().showToast(str);
	}

	public void showLongToast(String str) {
		VelnerexApp app = VelnerexApp.getInstance();
		if (app !=null && str !=null) app.onLogMessage(str);	
	}

	/**
	 * Shows the library's refreshing state, then invokes the refresh callback directly. A subclass
	 * that implements OnRefreshListener2 is treated as its own listener and gets the pull-down
	 * callback.
	 */
	public void onRefreshStart() {
		setRefreshing();
		// The served pull-to-refresh library calls its listener only on a pull by hand.
		if (this instanceof PullToRefreshBase.OnRefreshListener2) {
			((PullToRefreshBase.OnRefreshListener2<ListView>) this).onPullDownToRefresh(this);
		} else {
			// A listener set from outside stays in the library's own field (its setter is final).
			try {
				// Reads the library's private listener field by reflection. If the field cannot be
				// reached, the error is only logged and no refresh callback runs.
				java.lang.reflect.Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
				field.setAccessible(true);
				Object listener = field.get(this);
				if (listener != null) ((PullToRefreshBase.OnRefreshListener<ListView>) listener).onRefresh(this);
			} catch (ReflectiveOperationException e) {
				logDebug(e.toString());
			}
		}
	}

	public void onLoadMoreStart() {

	}

	public void onEmptyRefresh() {

	}

	public void setAdapter(BaseArrayAdapter adapter) {
		setAdapterWithListener(adapter, null);
	}

	/**
	 * BOTH enables pull-down and pull-up, and the indicator and dividers are hidden. A null
	 * listener removes item click handling.
	 */
	public void setAdapterWithListener(BaseArrayAdapter adapter, AdapterView.OnItemClickListener listener) {
		this.adapter = adapter;
		setMode(PullToRefreshBase.Mode.BOTH);
		setShowIndicator(false);
		ListView listView = getRefreshableView();
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(listener);
	}

	/**
	 * Returns the stored BaseArrayAdapter rather than the inner ListView's adapter.
	 */
	public BaseArrayAdapter getAdapter() {
		return adapter;
	}
	
	public void refreshAdapter() {
		if (adapter !=null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * True when refreshable is set or the list has nothing to show. With refreshable false, a
	 * 3-item adapter gives false, while 0 items or no adapter gives true.
	 */
	public boolean canRefresh() {
		return refreshable || ((adapter == null)||adapter.getCount() == 0);
	}

	protected void logDebug(String str) {
		Log.v(getClass().getName(), str);
	}

	/**
	 * dataStore is null until BasePullToRefreshListView_ injects it.
	 */
	public void putData(Object data, String key) {
		dataStore.savePage(data, key);
	}

	protected Object getData(String key) {
		return dataStore.loadPage(key);
	}

	public void refreshIfNeeded() {
		if (canRefresh()) {
			onRefreshStart();
			refreshable = false;
		}
	}

	/**
	 * Uses the same gate as refreshIfNeeded but calls onEmptyRefresh first; both hooks are empty
	 * in this class.
	 */
	public void loadMoreIfNeeded() {
		if (canRefresh()) {
			onEmptyRefresh();
			onRefreshStart();
			refreshable = false;
		}
	}
	
	public void enableRefresh() {
		refreshable = true;
	}

}
