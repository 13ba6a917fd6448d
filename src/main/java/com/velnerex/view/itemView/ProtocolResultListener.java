/*
 * Maps the reply to a request from EventReceivedView onto its buttons: a true result switches to
 * the rejected button, and a false result shows the reject button again.
 */
package com.velnerex.view.itemView;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class ProtocolResultListener extends RestManager.DefaultProtocolCallback {
    final EventReceivedView eventReceivedView;

    ProtocolResultListener(EventReceivedView eventReceivedView) {
        this.eventReceivedView = eventReceivedView;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            eventReceivedView.showRejectedButton();
        } else {
            eventReceivedView.showRejectButton();
        }
    }
}
