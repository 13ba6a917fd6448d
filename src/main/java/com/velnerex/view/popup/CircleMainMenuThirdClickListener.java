/*
 * Click listener that keeps the CircleMainMenuPop_ passed in and forwards every click, regardless
 * of source view, to its onReportClick.
 */
package com.velnerex.view.popup;

import android.view.View;

class CircleMainMenuThirdClickListener
    implements View.OnClickListener
{

    CircleMainMenuThirdClickListener(CircleMainMenuPop_ circlemainmenupop_)
    {
    	owner = circlemainmenupop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onReportClick();
    }

    private CircleMainMenuPop_ owner;
}
