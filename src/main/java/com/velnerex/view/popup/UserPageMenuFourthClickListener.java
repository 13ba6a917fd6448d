/*
 * Click listener that keeps the UserPageMenuPop_ it was given and sends each click, whatever the
 * view, to onEditClick.
 */
package com.velnerex.view.popup;

import android.view.View;

class UserPageMenuFourthClickListener
    implements android.view.View.OnClickListener
{

    UserPageMenuFourthClickListener(UserPageMenuPop_ userpagemenupop_)
    {
    	owner = userpagemenupop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onEditClick();
    }

    private UserPageMenuPop_ owner;
}
