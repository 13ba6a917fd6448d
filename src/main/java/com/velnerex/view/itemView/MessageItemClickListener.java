/*
 * Click listener that calls onAcceptClick on the message item view for every click it receives.
 */
package com.velnerex.view.itemView;

import android.view.View;

class MessageItemClickListener implements View.OnClickListener
{
    final MessageItemView_ messageItemView;

    MessageItemClickListener(MessageItemView_ messageItemView)
    {
        this.messageItemView = messageItemView;
    }

    @Override
    public void onClick(View v)
    {
        messageItemView.onAcceptClick();
    }
}
