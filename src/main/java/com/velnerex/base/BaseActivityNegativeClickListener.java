/*
 * Cancel-button handler for the confirm dialog: it calls StatusListener.onFinish and then cancels
 * the dialog. The OK button calls onStart instead, so the listener learns which button was chosen.
 */
package com.velnerex.base;

import android.content.DialogInterface;

import com.velnerex.e.StatusListener;

class BaseActivityNegativeClickListener implements DialogInterface.OnClickListener {
	final BaseActivity activity;
	private final StatusListener statusListener;

	BaseActivityNegativeClickListener(BaseActivity activity, StatusListener statusListener) {
		this.activity = activity;
        this.statusListener = statusListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
        statusListener.onFinish();
		dialog.cancel();
	}
}
