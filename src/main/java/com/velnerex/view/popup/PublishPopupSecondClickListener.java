package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnCancel.
 */
class PublishPopupSecondClickListener
    implements View.OnClickListener
{

    PublishPopupSecondClickListener(PublishPopupView_ publishpopupview_)
    {
    	owner = publishpopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.btnCancel();
    }

    private PublishPopupView_ owner;
}
