/*
 * Attached to the btnPhoneList view when present; each click calls openChatHistoryPage on the
 * owning fragment.
 */
package com.velnerex.main.profile;

import android.view.View;

class PhoneListClickListener implements View.OnClickListener {

	final AboutMeFragmentImpl fragment;

	PhoneListClickListener(AboutMeFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.openChatHistoryPage();
	}

}
