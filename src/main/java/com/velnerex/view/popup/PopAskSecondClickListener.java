package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnCancle.
 */
class PopAskSecondClickListener
    implements View.OnClickListener
{

    PopAskSecondClickListener(PopAsk_ popask_)
    {
    	owner = popask_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.btnCancle();
    }

    private PopAsk_ owner;
}
