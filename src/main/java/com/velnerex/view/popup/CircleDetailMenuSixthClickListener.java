/*
 * Click listener holding only a CircleDetailMenuPop_ reference; each click, whatever view it came
 * from, is forwarded to that popup's onFourthClick method.
 */
package com.velnerex.view.popup;

import android.view.View;

class CircleDetailMenuSixthClickListener
    implements View.OnClickListener
{

    CircleDetailMenuSixthClickListener(CircleDetailMenuPop_ circledetailmenupop_)
    {
    	owner = circledetailmenupop_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.onFourthClick();
    }

    private CircleDetailMenuPop_ owner;
}
