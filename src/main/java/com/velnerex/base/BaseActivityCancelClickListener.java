/*
 * Cancel-button handler for the input dialog; its click only cancels the dialog and leaves the
 * activity alone.
 */
package com.velnerex.base;

import android.content.DialogInterface;

class BaseActivityCancelClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;

	BaseActivityCancelClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
