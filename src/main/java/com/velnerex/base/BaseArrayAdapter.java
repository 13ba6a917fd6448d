package com.velnerex.base;

import android.widget.ArrayAdapter;

/**
 * Adapter with no layout resource (0), so subclasses must supply their own item views.
 */
public class BaseArrayAdapter extends ArrayAdapter<Object> {

	private final BaseActivity activity;

	public BaseArrayAdapter(BaseActivity activity) {
		super(activity, 0);
		this.activity = activity;
	}

	protected BaseActivity getHostActivity() {
		return activity;
	}

	public void attachFragment(BaseFragment fragment) {
		activity.setCurrentFragment(fragment);
	}
}
