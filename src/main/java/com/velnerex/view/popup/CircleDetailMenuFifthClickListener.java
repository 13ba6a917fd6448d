/*
 * Click listener holding only a CircleDetailMenuPop_ reference; each click, whatever view it came
 * from, is forwarded to that popup's onSecondClick method.
 */
package com.velnerex.view.popup;

import android.view.View;

class CircleDetailMenuFifthClickListener
    implements View.OnClickListener
{

    CircleDetailMenuFifthClickListener(CircleDetailMenuPop_ circledetailmenupop_)
    {
    	owner = circledetailmenupop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onSecondClick();
    }

    private CircleDetailMenuPop_ owner;
}
