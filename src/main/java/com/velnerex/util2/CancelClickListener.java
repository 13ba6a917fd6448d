/*
 * Closes a confirm dialog and then reports a cancel to its ConfirmListener; StringUtils binds it
 * to the left button.
 */
package com.velnerex.util2;

import android.app.AlertDialog;
import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener{
	private final AlertDialog dialog;
	private final StringUtils.ConfirmListener callback;
	CancelClickListener(AlertDialog dialog,StringUtils.ConfirmListener callback){
		this.dialog = dialog;
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		callback.onCancel();
	}
	
}
