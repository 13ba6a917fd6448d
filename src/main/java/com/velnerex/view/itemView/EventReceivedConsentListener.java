package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that forwards to the view's consent action.
 */
class EventReceivedConsentListener implements View.OnClickListener
{
    final EventReceivedView_ eventReceivedView;

    EventReceivedConsentListener(EventReceivedView_ paramEventReceivedView_)
    {
        this.eventReceivedView = paramEventReceivedView_;
    }

    @Override
    public void onClick(View paramView)
    {
        eventReceivedView.onConsentClick();
    }
}
