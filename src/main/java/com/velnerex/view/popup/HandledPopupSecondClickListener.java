/*
 * Click listener that forwards each click on its bound view to the owning HandledPopupView_'s
 * onCancelClick method, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class HandledPopupSecondClickListener
    implements View.OnClickListener
{

    HandledPopupSecondClickListener(HandledPopupView_ handledpopupview_)
    {
    	owner = handledpopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onCancelClick();
    }

    private HandledPopupView_ owner;
}
