/*
 * Attached to the btnMyIbole view when present; each click calls openFriendListPage on the owning
 * fragment.
 */
package com.velnerex.main.profile;

import android.view.View;

class MyIboleClickListener implements View.OnClickListener {

	final AboutMeFragmentImpl fragment;

	MyIboleClickListener(AboutMeFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.openFriendListPage();
	}

}
