/*
 * Click listener that keeps the UserPageMenuPop_ it was given and sends each click, whatever the
 * view, to onEditNameClick.
 */
package com.velnerex.view.popup;

import android.view.View;

class UserPageMenuSecondClickListener
    implements android.view.View.OnClickListener
{

    UserPageMenuSecondClickListener(UserPageMenuPop_ userpagemenupop_)
    {
    	owner = userpagemenupop_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.onEditNameClick();
    }

    private UserPageMenuPop_ owner;
}
