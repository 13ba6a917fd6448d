/*
 * Attached to the btnPublished view when present; each click calls openFriendGroupPage on the
 * owning fragment.
 */
package com.velnerex.main.profile;

import android.view.View;

class PublishedClickListener implements View.OnClickListener {

	final AboutMeFragmentImpl fragment;

	PublishedClickListener(AboutMeFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.openFriendGroupPage();
	}

}
