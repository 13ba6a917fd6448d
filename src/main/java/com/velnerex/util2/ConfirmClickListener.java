/*
 * Closes a confirm dialog and then reports a confirm to its ConfirmListener; StringUtils binds it
 * to the right button.
 */
package com.velnerex.util2;

import android.app.AlertDialog;
import android.view.View;

class ConfirmClickListener implements android.view.View.OnClickListener{
	private final AlertDialog dialog;
	private final StringUtils.ConfirmListener callback;
	ConfirmClickListener(AlertDialog dialog,StringUtils.ConfirmListener callback){
		this.dialog = dialog;
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		callback.onConfirm();
	}
}
