/*
 * Network callback that keeps the text that was sent. On a true result it shows the consider
 * buttons and puts that text into the recommend label. It then shows the label and hides the edit
 * field.
 */
package com.velnerex.view.itemView;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class EventReceivedTextListener extends RestManager.DefaultProtocolCallback
{
    final EventReceivedView eventReceivedView;
    /**
     * Captured at construction, so the label shows the text as it was when the request was made,
     * not the edit field's current contents.
     */
    private final String text;

    EventReceivedTextListener(EventReceivedView eventReceivedView, String text)
    {
        this.eventReceivedView = eventReceivedView;
        this.text = text;
    }

    @Override
    public void onSuccess(Protocol response)
    {
        if (response.getResult())
        {
            eventReceivedView.showConsiderButtons();
            eventReceivedView.textViewRecommend.setText(this.text);
            eventReceivedView.showView(eventReceivedView.textViewRecommend);
            eventReceivedView.hideView(eventReceivedView.editText);
        }
    }
}
