/*
 * Handles the server reply to a job application. On a true result it shows a sent notice and opens
 * a chat with the job's user. A failed call does nothing.
 */
package com.velnerex.category;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class ApplyJobCallback implements RestManager.ProtocolCallback {
    final JobDetailBaseFragment owner;

    ApplyJobCallback(JobDetailBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            owner.showToast("信息已经发送出去，请耐心等待回应...");
            owner.startChat(this.owner.job.getUser());
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
