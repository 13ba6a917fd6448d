/*
 * OK-button handler for the confirm dialog: it calls the caller's StatusListener.onStart and then
 * cancels the dialog, so onStart runs while the dialog is still open.
 */
package com.velnerex.base;

import android.content.DialogInterface;

import com.velnerex.e.StatusListener;

class BaseActivityConfirmClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	private final StatusListener statusListener;

	BaseActivityConfirmClickListener(BaseActivity activity, StatusListener statusListener) {
		this.activity = activity;
        this.statusListener = statusListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        statusListener.onStart();
		dialog.cancel();
	}
}
