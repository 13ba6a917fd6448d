/*
 * Reports a cancel to a ConfirmListener whenever the dialog it is attached to is dismissed, by any
 * means.
 */
package com.velnerex.util2;

import android.content.DialogInterface;

class DismissListener implements android.content.DialogInterface.OnDismissListener{
	private final StringUtils.ConfirmListener callback;
	DismissListener(StringUtils.ConfirmListener callback){
		this.callback = callback;
    }
		@Override
		public void onDismiss(DialogInterface arg0) {
            callback.onCancel();
		}
		
	}
