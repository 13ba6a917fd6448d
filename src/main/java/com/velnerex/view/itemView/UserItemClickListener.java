/*
 * Click listener that calls refreshAvatar on the user item view for every click it receives.
 */
package com.velnerex.view.itemView;

import android.view.View;

class UserItemClickListener implements View.OnClickListener
{
    final UserItemView_ userItemView;

    UserItemClickListener(UserItemView_ userItemView)
    {
        this.userItemView = userItemView;
    }

    @Override
    public void onClick(View v)
    {
        userItemView.refreshAvatar();
    }
}
