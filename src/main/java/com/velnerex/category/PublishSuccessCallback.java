/*
 * Handles the publishPerson response sent by onBackClick. On a true result it notifies the parent,
 * shows a debug toast, runs onPublishDone and passes the response to shareToCircle; other results
 * and failures do nothing.
 */
package com.velnerex.category;

import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.PublishPerson;

@SuppressWarnings("all")
class PublishSuccessCallback implements ProtocolCallback {
    private final PersonPublishBase publishFragment;

    PublishSuccessCallback(PersonPublishBase publishFragment) {
        this.publishFragment = publishFragment;
    }

    @Override
    public void onSuccess(Protocol data) {
        if (data.getResult()) {
            // The cast assumes the publishPerson response is a PublishPerson.
            PublishPerson publishPerson = (PublishPerson) data;
            publishFragment.notifyParentChanged();
            publishFragment.showDebugToast("发布成功！");
            // In PersonPublishFragment this is deferred by 200 ms, so shareToCircle below runs
            // first.
            publishFragment.onPublishDone();
            publishFragment.shareToCircle(publishPerson);
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isActive() {
        return true;
    }
}
