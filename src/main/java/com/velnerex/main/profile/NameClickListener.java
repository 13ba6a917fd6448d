/*
 * Attached to nameText when bound; each click calls openProfileEditorFromMenu on the owning
 * fragment.
 */
package com.velnerex.main.profile;

import android.view.View;

class NameClickListener implements View.OnClickListener {

	final AboutMeFragmentImpl fragment;

	NameClickListener(AboutMeFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.openProfileEditorFromMenu();
	}

}
