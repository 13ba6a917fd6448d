/*
 * Callback that onBackClick passes to updateUserTag; onSuccess and onFailure do nothing and
 * isActive returns false.
 */
package com.velnerex.category;

import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.protocol.Protocol;

@SuppressWarnings("all")
class PublishFailureCallback implements ProtocolCallback {
    private final PersonPublishBase publishFragment;

    PublishFailureCallback(PersonPublishBase publishFragment) {
        this.publishFragment = publishFragment;
    }

    @Override
    public void onSuccess(Protocol data) {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
