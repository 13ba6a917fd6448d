/*
 * Passes each click on its view to the fragment's onActionClick, which calls share.
 */
package com.velnerex.prompt;

import android.view.View;

class PromptButtonClickListener implements View.OnClickListener {
	final SuccessPromptFragment fragment;

	PromptButtonClickListener(SuccessPromptFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.onActionClick();
	}
}
