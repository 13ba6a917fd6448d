package com.velnerex.fragment;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class ContactsSyncCallback implements RestManager.ProtocolCallback {
	
	final ContactsSyncFragment fragment;

    ContactsSyncCallback(ContactsSyncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Protocol protocol) {

        // Navigation happens only when the result is true; the info toast is shown in both cases.
        if (protocol.getResult()) {
            fragment.showDebugToast(protocol.getInfo());
            fragment.userSession.refreshMainActivity();
            fragment.addToActivity();
        }
        fragment.showToast(protocol.getInfo());
    }

    @Override
    public void onFailure() {

    }

    /**
     * Always true, so the callback is delivered even after the fragment has gone.
     */
    @Override
    public boolean isActive() {
        return true;
    }
}
