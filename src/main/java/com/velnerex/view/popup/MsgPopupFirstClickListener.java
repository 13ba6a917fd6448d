package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnShowMore.
 */
class MsgPopupFirstClickListener
    implements View.OnClickListener
{

    MsgPopupFirstClickListener(MsgPopupView_ msgpopupview_)
    {
    	owner = msgpopupview_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.btnShowMore();
    }

    private MsgPopupView_ owner;
}
