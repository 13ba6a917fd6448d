package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnSure.
 */
class PopAskFirstClickListener
    implements View.OnClickListener
{

    PopAskFirstClickListener(PopAsk_ popask_)
    {
    	owner = popask_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.btnSure();
    }

    private PopAsk_ owner;
}
