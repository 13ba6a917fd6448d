/*
 * Click listener that keeps the CircleMainMenuPop_ passed in and forwards every click, regardless
 * of source view, to its onCollectClick.
 */
package com.velnerex.view.popup;

import android.view.View;

class CircleMainMenuSecondClickListener
    implements View.OnClickListener
{

    CircleMainMenuSecondClickListener(CircleMainMenuPop_ circlemainmenupop_)
    {
    	owner = circlemainmenupop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onCollectClick();
    }

    private CircleMainMenuPop_ owner;
}
