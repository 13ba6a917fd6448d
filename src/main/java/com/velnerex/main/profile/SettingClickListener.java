/*
 * Attached to the btnSetting view when present; each click calls openNewPage on the owning
 * fragment.
 */
package com.velnerex.main.profile;

import android.view.View;

class SettingClickListener implements View.OnClickListener {

	final AboutMeFragmentImpl fragment;

	SettingClickListener(AboutMeFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.openNewPage();
	}

}
