/*
 * Click listener that calls updateActionButtons on the received-event view for every click,
 * regardless of which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class EventReceivedActionButtonsListener implements View.OnClickListener
{
    final EventReceivedView_ eventReceivedView;

    EventReceivedActionButtonsListener(EventReceivedView_ eventReceivedView)
    {
        this.eventReceivedView = eventReceivedView;
    }

    @Override
    public void onClick(View v)
    {
        eventReceivedView.updateActionButtons();
    }
}
