package com.velnerex.main.profile;

import android.view.View;

/**
 * The my-info layout row calls onShareProfile on the fragment.
 */
class MyInfoLayoutClickListener implements View.OnClickListener {

	final AboutMeFragment2 fragment;

	MyInfoLayoutClickListener(AboutMeFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onShareProfile();
	}

}
