package com.velnerex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List view that reports its own adapter field, not the one given to ListView.setAdapter.
 */
public class BaseListView extends ListView {
	
	private BaseArrayAdapter adapter;
	
	public BaseListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Nothing in this class assigns the field, so this returns null here.
	 */
	@Override
	public ListAdapter getAdapter() {
		return getListAdapter();
	}
	
	public BaseArrayAdapter getListAdapter() {
		return adapter;
	}

}
