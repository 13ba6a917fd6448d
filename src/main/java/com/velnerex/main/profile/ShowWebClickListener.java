package com.velnerex.main.profile;

import android.view.View;

/**
 * The show-web button calls openFeedbackPage on the fragment.
 */
class ShowWebClickListener implements View.OnClickListener {

	final AboutMeFragment2 fragment;

	ShowWebClickListener(AboutMeFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.openFeedbackPage();
	}

}
