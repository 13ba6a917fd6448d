package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that opens the conversations from the new-message contact row.
 */
class ContactNewMsgRefreshListener implements View.OnClickListener
{
    final ContactNewMsgItemView_ contactNewMsgItemView;

    ContactNewMsgRefreshListener(ContactNewMsgItemView_ contactNewMsgItemView)
    {
        this.contactNewMsgItemView = contactNewMsgItemView;
    }

    @Override
    public void onClick(View v)
    {
        contactNewMsgItemView.refresh();
    }
}
