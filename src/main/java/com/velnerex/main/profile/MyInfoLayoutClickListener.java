/*
 * Attached to the layoutMyInfo view when present; each click calls onShareProfile on the owning
 * fragment.
 */
package com.velnerex.main.profile;

import android.view.View;

class MyInfoLayoutClickListener implements View.OnClickListener {

	final AboutMeFragmentImpl fragment;

	MyInfoLayoutClickListener(AboutMeFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.onShareProfile();
	}

}
