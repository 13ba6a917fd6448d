package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's onSure.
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
    	owner.onSure();
    }

    private PopAsk_ owner;
}
