/*
 * Click listener that calls refreshUser on the user head icon for every click it receives.
 */
package com.velnerex.view.itemView;

import android.view.View;

class UserHeadIconClickListener implements View.OnClickListener
{
    final UserHeadIcon_ userHeadIcon;

    UserHeadIconClickListener(UserHeadIcon_ userHeadIcon)
    {
        this.userHeadIcon = userHeadIcon;
    }

    @Override
    public void onClick(View v)
    {
        userHeadIcon.refreshUser();
    }
}
