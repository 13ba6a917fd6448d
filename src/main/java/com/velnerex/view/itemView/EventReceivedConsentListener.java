/*
 * Click listener that calls onConsentClick on the received-event view for every click, regardless
 * of which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class EventReceivedConsentListener implements View.OnClickListener
{
    final EventReceivedView_ eventReceivedView;

    EventReceivedConsentListener(EventReceivedView_ eventReceivedView)
    {
        this.eventReceivedView = eventReceivedView;
    }

    @Override
    public void onClick(View v)
    {
        eventReceivedView.onConsentClick();
    }
}
