package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler for the accept button; it sends the friend request.
 */
class UserToAddItemClickListener implements View.OnClickListener
{
    final UserToAddItemView_ userToAddItemView;

    UserToAddItemClickListener(UserToAddItemView_ paramUserToAddItemView_)
    {
        this.userToAddItemView = paramUserToAddItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        userToAddItemView.sendAddRequest();
    }
}
