package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that opens the contacts awaiting an operation from their row.
 */
class ContactToOperationRefreshListener implements View.OnClickListener
{
    final ContactToOperationItemView_ contactToOperationItemView;

    ContactToOperationRefreshListener(ContactToOperationItemView_ contactToOperationItemView)
    {
        this.contactToOperationItemView = contactToOperationItemView;
    }

    @Override
    public void onClick(View v)
    {
        contactToOperationItemView.refresh();
    }
}
