package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that refreshes the contact row awaiting an operation.
 */
class ContactToOperationRefreshListener implements View.OnClickListener
{
    final ContactToOperationItemView_ contactToOperationItemView;

    ContactToOperationRefreshListener(ContactToOperationItemView_ paramContactToOperationItemView_)
    {
        this.contactToOperationItemView = paramContactToOperationItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        contactToOperationItemView.refresh();
    }
}
