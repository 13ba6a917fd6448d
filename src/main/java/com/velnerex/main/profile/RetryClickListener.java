/*
 * Dialog button handler that repeats the contact upload with the fragment's stored matchCallback
 * and the contacts returned by a new collectContacts call, then shows the loading dialog again.
 */
package com.velnerex.main.profile;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final MatchResultCallback callback;

    RetryClickListener(MatchResultCallback callbackProxy) {
        this.callback = callbackProxy;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.fragment.protocolService.uploadUserMobileInfo(callback.fragment.matchCallback, callback.fragment.userSession.collectContacts());
        callback.fragment.showLoadingDialog();
    }
}
