/*
 * Click listener that forwards each click on its bound view to the owning HandledPopupView_'s
 * onShowMoreClick, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class HandledPopupFirstClickListener
    implements View.OnClickListener
{

    HandledPopupFirstClickListener(HandledPopupView_ handledpopupview_)
    {
    	owner = handledpopupview_;

    }

    @Override
    public void onClick(View view)
    {
    	owner.onShowMoreClick();
    }

    private HandledPopupView_ owner;
}
