/*
 * Click listener holding only a CircleDetailMenuPop_ reference; each click, whatever view it came
 * from, is forwarded to that popup's onFifthClick method.
 */
package com.velnerex.view.popup;

import android.view.View;

class CircleDetailMenuFourthClickListener
    implements View.OnClickListener
{

    CircleDetailMenuFourthClickListener(CircleDetailMenuPop_ circledetailmenupop_)
    {
    	owner = circledetailmenupop_;
      
    }

    @Override
    public void onClick(View view)
    {
    	owner.onFifthClick();
    }

    private CircleDetailMenuPop_ owner;
}
