/*
 * Click listener that calls sendAddRequest on the add-user row for every click.
 */
package com.velnerex.view.itemView;

import android.view.View;

class UserToAddItemClickListener implements View.OnClickListener
{
    final UserToAddItemView_ userToAddItemView;

    UserToAddItemClickListener(UserToAddItemView_ userToAddItemView)
    {
        this.userToAddItemView = userToAddItemView;
    }

    @Override
    public void onClick(View v)
    {
        userToAddItemView.sendAddRequest();
    }
}
