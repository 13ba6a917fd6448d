package com.velnerex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List view that reports the adapter held by ListView, as given to ListView.setAdapter.
 */
public class BaseListView extends ListView {
	
	private BaseArrayAdapter adapter;
	
	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns the adapter held by ListView, as given to ListView.setAdapter.
	 */
	@Override
	public ListAdapter getAdapter() {
		return super.getAdapter();
	}
	
	public BaseArrayAdapter getListAdapter() {
		return adapter;
	}

}
