/*
 * Click listener that calls onSendMessageClick on the received-event view for every click,
 * regardless of which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class EventReceivedSendMessageListener implements View.OnClickListener
{
    final EventReceivedView_ eventReceivedView;

    EventReceivedSendMessageListener(EventReceivedView_ eventReceivedView)
    {
        this.eventReceivedView = eventReceivedView;
    }

    @Override
    public void onClick(View v)
    {
        eventReceivedView.onSendMessageClick();
    }
}
