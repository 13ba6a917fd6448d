/*
 * Click listener that keeps the UserPageMenuPop_ it was given and sends each click, whatever the
 * view, to onPublishClick.
 */
package com.velnerex.view.popup;

import android.view.View;

class UserPageMenuFirstClickListener
    implements android.view.View.OnClickListener
{

    UserPageMenuFirstClickListener(UserPageMenuPop_ userpagemenupop_)
    {
    	owner = userpagemenupop_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.onPublishClick();
    }

    private UserPageMenuPop_ owner;
}
