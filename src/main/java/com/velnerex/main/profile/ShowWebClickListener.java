/*
 * Attached to the btnShowWeb view when present; each click calls openFeedbackPage on the owning
 * fragment.
 */
package com.velnerex.main.profile;

import android.view.View;

class ShowWebClickListener implements View.OnClickListener {

	final AboutMeFragmentImpl fragment;

	ShowWebClickListener(AboutMeFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.openFeedbackPage();
	}

}
