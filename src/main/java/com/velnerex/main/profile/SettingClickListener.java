package com.velnerex.main.profile;

import android.view.View;

/**
 * The setting button calls openNewPage on the fragment.
 */
class SettingClickListener implements View.OnClickListener {

	final AboutMeFragment2 fragment;

	SettingClickListener(AboutMeFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.openNewPage();
	}

}
