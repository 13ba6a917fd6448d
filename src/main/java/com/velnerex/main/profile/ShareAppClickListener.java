/*
 * Attached to the btnShareApp view when present; each click calls showSharePopup on the owning
 * fragment.
 */
package com.velnerex.main.profile;

import android.view.View;

class ShareAppClickListener implements View.OnClickListener {

	final AboutMeFragmentImpl fragment;

	ShareAppClickListener(AboutMeFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.showSharePopup();
	}

}
