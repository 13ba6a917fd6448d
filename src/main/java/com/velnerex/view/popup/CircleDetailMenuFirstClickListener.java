/*
 * Click listener holding only a CircleDetailMenuPop_ reference; each click, whatever view it came
 * from, is forwarded to that popup's onSixthClick method.
 */
package com.velnerex.view.popup;

import android.view.View;

class CircleDetailMenuFirstClickListener
    implements View.OnClickListener
{

    CircleDetailMenuFirstClickListener(CircleDetailMenuPop_ circledetailmenupop_)
    {
    	owner = circledetailmenupop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onSixthClick();
    }

    private CircleDetailMenuPop_ owner;
}
