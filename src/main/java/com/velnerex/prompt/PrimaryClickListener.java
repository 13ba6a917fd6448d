/*
 * Passes each click on its view to the fragment's onPrimaryClick, which calls share.
 */
package com.velnerex.prompt;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {


	final FailedPromptFragment fragment;

	PrimaryClickListener(FailedPromptFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.onPrimaryClick();
	}
}
