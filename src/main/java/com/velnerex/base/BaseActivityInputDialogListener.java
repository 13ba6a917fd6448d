/*
 * OK-button handler for the input dialog. It reads the EditText's current text, logs it through
 * the activity, hands it to the ResultListener and then cancels the dialog. Empty input is passed
 * on as an empty string.
 */
package com.velnerex.base;

import android.content.DialogInterface;
import android.widget.EditText;

import com.velnerex.e.ResultListener;

class BaseActivityInputDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
	private final EditText text;
	private final ResultListener resultListener;

    BaseActivityInputDialogListener(BaseActivity activity, EditText text, ResultListener resultListener) {
        this.activity = activity;
		this.text = text;
		this.resultListener = resultListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
		String message = text.getText().toString();
		activity.logDebug(message);
		resultListener.onResult(message);
		dialog.cancel();
    }
}
