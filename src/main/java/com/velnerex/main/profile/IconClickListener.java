/*
 * Attached to avatarImage when bound; each click calls openProfileEditor on the owning fragment.
 */
package com.velnerex.main.profile;

import android.view.View;

class IconClickListener implements View.OnClickListener {

	final AboutMeFragmentImpl fragment;

	IconClickListener(AboutMeFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.openProfileEditor();
	}

}
