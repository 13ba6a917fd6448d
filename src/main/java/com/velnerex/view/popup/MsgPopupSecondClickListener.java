package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnCancel.
 */
class MsgPopupSecondClickListener
    implements View.OnClickListener
{

    MsgPopupSecondClickListener(MsgPopupView_ msgpopupview_)
    {
    	owner = msgpopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.btnCancel();
    }

    private MsgPopupView_ owner;
}
