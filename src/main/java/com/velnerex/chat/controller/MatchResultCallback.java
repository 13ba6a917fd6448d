/*
 * Ends the contacts-upload wait started by MatchAskListener. Both a reply and a failure hide the
 * loading dialog first, then show the success toast only for a successful result and the retry
 * toast otherwise.
 */
package com.velnerex.chat.controller;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class MatchResultCallback implements RestManager.ProtocolCallback {
    final MatchAskListener parent;

    MatchResultCallback(MatchAskListener contactsMatchListFragment) {
        parent = contactsMatchListFragment;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        parent.fragment.hideLoading();
        if (protocol.getResult()) {
            parent.fragment.showToast("恭喜，通讯录匹配成功!");
        } else {
            parent.fragment.showToast("抱歉，通讯录匹配失败，请重试!");
        }
    }

    @Override
    public void onFailure() {
        parent.fragment.hideLoading();
        parent.fragment.showToast("抱歉，通讯录匹配失败，请重试!");
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
