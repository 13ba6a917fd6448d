/*
 * Passes each click to the fragment's onShareRequest, which sends a friend request or closes the
 * fragment.
 */
package com.velnerex.prompt;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final FailedPromptFragment fragment;

	ShareClickListener(FailedPromptFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onShareRequest();
	}
}
