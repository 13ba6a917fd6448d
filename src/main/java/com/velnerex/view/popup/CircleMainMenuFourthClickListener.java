/*
 * Click listener that keeps the CircleMainMenuPop_ passed in and forwards every click, regardless
 * of source view, to its onDeleteClick.
 */
package com.velnerex.view.popup;

import android.view.View;

class CircleMainMenuFourthClickListener
    implements View.OnClickListener
{

    CircleMainMenuFourthClickListener(CircleMainMenuPop_ circlemainmenupop_)
    {
    	owner = circlemainmenupop_;
      
    }

    @Override
    public void onClick(View view)
    {
    	owner.onDeleteClick();
    }

    private CircleMainMenuPop_ owner;
}
