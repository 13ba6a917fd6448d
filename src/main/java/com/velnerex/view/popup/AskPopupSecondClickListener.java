/*
 * Click listener that ignores which view was clicked and forwards each click to the owning
 * AskPopupView_'s onCancel.
 */
package com.velnerex.view.popup;

import android.view.View;

class AskPopupSecondClickListener
    implements View.OnClickListener
{

    AskPopupSecondClickListener(AskPopupView_ askpopupview_)
    {
    	owner = askpopupview_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.onCancel();
    }

    private AskPopupView_ owner;
}
