package com.velnerex.chat.controller;

import com.velnerex.api.RestManager;
import com.velnerex.view.popup.PopAsk;

/**
 * When the user confirms, contact matching starts for the current session key.
 */
class MatchAskListener implements PopAsk.ConfirmListener {
    final ContactsMatchListFragment fragment;

    MatchAskListener(ContactsMatchListFragment contactsMatchListFragment) {
        fragment = contactsMatchListFragment;
    }

    @Override
    public void onConfirm() {
        RestManager.ProtocolCallback callback = new MatchResultCallback(this);
        // With no session key nothing is sent and no loading dialog is shown.
        if (fragment.userSession.getCurrentKey() != null) {
            if (fragment.userSession.getCurrentKey() != null)
                fragment.protocolService.fetchByKey(callback, fragment.userSession.getCurrentKey());
            fragment.showLoading();
        }
    }
}
