package com.velnerex.chat.controller;

import com.velnerex.api.RestManager;
import com.velnerex.view.popup.PopAsk;

/**
 * When the user confirms, the phone's contacts are uploaded for matching.
 */
class MatchAskListener implements PopAsk.ConfirmListener {
    final ContactsMatchListFragment fragment;

    MatchAskListener(ContactsMatchListFragment contactsMatchListFragment) {
        fragment = contactsMatchListFragment;
    }

    @Override
    public void onConfirm() {
        RestManager.ProtocolCallback callback = new MatchResultCallback(this);
        // With no contacts nothing is sent and no loading dialog is shown.
        if (fragment.userSession.collectContacts() != null) {
            if (fragment.userSession.collectContacts() != null)
                fragment.protocolService.uploadUserMobileInfo(callback, fragment.userSession.collectContacts());
            fragment.showLoading();
        }
    }
}
