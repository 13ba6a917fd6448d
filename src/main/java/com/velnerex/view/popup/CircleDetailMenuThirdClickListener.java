/*
 * Click listener holding only a CircleDetailMenuPop_ reference; each click, whatever view it came
 * from, is forwarded to that popup's onThirdClick method.
 */
package com.velnerex.view.popup;

import android.view.View;

class CircleDetailMenuThirdClickListener
    implements View.OnClickListener
{

    CircleDetailMenuThirdClickListener(CircleDetailMenuPop_ circledetailmenupop_)
    {
    	owner = circledetailmenupop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onThirdClick();
    }

    private CircleDetailMenuPop_ owner;
}
