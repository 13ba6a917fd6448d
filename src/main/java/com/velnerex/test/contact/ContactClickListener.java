/*
 * Fragment base that the contact list calls back when a row is tapped; the list also asks it
 * whether rows should offer selection.
 */
package com.velnerex.test.contact;

import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.object.User;
import com.velnerex.view.itemView.ContactItemView;

public abstract class ContactClickListener extends BaseFragment {

	public abstract boolean isSelectionMode();

	public abstract void onContactClick(ContactItemView contactItemView,
			User user);

}
