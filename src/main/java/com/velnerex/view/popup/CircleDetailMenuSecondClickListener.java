/*
 * Click listener holding only a CircleDetailMenuPop_ reference; each click, whatever view it came
 * from, is forwarded to that popup's onFirstClick method.
 */
package com.velnerex.view.popup;

import android.view.View;

class CircleDetailMenuSecondClickListener
    implements View.OnClickListener
{

    CircleDetailMenuSecondClickListener(CircleDetailMenuPop_ circledetailmenupop_)
    {
    	owner = circledetailmenupop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onFirstClick();
    }

    private CircleDetailMenuPop_ owner;
}
