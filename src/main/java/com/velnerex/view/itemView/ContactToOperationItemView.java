package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.chat.controller.ContactsAddingListFragment;

/**
 * Row of the contacts screen that leads to the contacts waiting to be added or accepted.
 */
public class ContactToOperationItemView extends BaseFrameLayout {

	public ContactToOperationItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void refresh() {
		setCurrentFragment(new ContactsAddingListFragment());
	}

}
