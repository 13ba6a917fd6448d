/*
 * Network callback that tells the received-event view to show its consider buttons once the
 * request returns a true result. A false result leaves the view unchanged.
 */
package com.velnerex.view.itemView;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class EventReceivedRefreshListener extends RestManager.DefaultProtocolCallback
{
    final EventReceivedView eventReceivedView;

    EventReceivedRefreshListener(EventReceivedView eventReceivedView)
    {
        this.eventReceivedView = eventReceivedView;
    }

    @Override
    public void onSuccess(Protocol response)
    {
        if (response.getResult()) {
            eventReceivedView.showConsiderButtons();
        }
    }
}
