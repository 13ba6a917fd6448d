/*
 * Carries out a confirmed resend by passing the stored position to the adapter's actionHandler,
 * reached through the ResendClickListener that built the dialog. The dialog and button arguments
 * are not used.
 */
package com.velnerex.adapter.chat;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class ResendConfirmClickListener implements OnClickListener {

    private final int position;
    final ResendClickListener parent;

    ResendConfirmClickListener(ResendClickListener resendClickListener, int pos) {
        this.parent = resendClickListener;
        this.position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.actionHandler.resendMessage(position);
    }
}
