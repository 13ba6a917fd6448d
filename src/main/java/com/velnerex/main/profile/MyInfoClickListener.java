/*
 * Attached to the btnMyInfo view when present; each click calls onShareProfileAgain on the owning
 * fragment.
 */
package com.velnerex.main.profile;

import android.view.View;

class MyInfoClickListener implements View.OnClickListener {

	final AboutMeFragmentImpl fragment;

	MyInfoClickListener(AboutMeFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onShareProfileAgain();
	}

}
