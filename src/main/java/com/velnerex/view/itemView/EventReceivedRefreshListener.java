package com.velnerex.view.itemView;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

/**
 * Request callback that shows the consider buttons after a successful result.
 */
class EventReceivedRefreshListener extends RestManager.DefaultProtocolCallback
{
    final EventReceivedView eventReceivedView;

    EventReceivedRefreshListener(EventReceivedView paramEventReceivedView)
    {
        this.eventReceivedView = paramEventReceivedView;
    }

    @Override
    public void onSuccess(Protocol paramProtocol)
    {
        // A failed result leaves the view untouched.
        if (paramProtocol.getResult()) {
            eventReceivedView.showConsiderButtons();
        }
    }
}
