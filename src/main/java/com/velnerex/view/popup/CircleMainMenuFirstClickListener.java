/*
 * Click listener that keeps the CircleMainMenuPop_ passed in and forwards every click, regardless
 * of source view, to its onCastClick.
 */
package com.velnerex.view.popup;

import android.view.View;

class CircleMainMenuFirstClickListener
    implements View.OnClickListener
{

    CircleMainMenuFirstClickListener(CircleMainMenuPop_ circlemainmenupop_)
    {
    	owner = circlemainmenupop_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.onCastClick();
    }

    private CircleMainMenuPop_ owner;
}
