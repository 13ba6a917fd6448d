package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler for the message row's accept button.
 */
class MessageItemClickListener implements View.OnClickListener
{
    final MessageItemView_ messageItemView;

    MessageItemClickListener(MessageItemView_ paramMessageItemView_)
    {
        this.messageItemView = paramMessageItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        messageItemView.onAcceptClick();
    }
}
