/*
 * Click listener that keeps the UserPageMenuPop_ it was given and sends each click, whatever the
 * view, to dismissMenu.
 */
package com.velnerex.view.popup;

import android.view.View;

class UserPageMenuThirdClickListener
    implements android.view.View.OnClickListener
{

    UserPageMenuThirdClickListener(UserPageMenuPop_ userpagemenupop_)
    {
    	owner = userpagemenupop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.dismissMenu();
    }

    private UserPageMenuPop_ owner;
}
