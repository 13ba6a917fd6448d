package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnHunter.
 */
class PublishPopupThirdClickListener
    implements View.OnClickListener
{

    PublishPopupThirdClickListener(PublishPopupView_ publishpopupview_)
    {
    	owner = publishpopupview_;
    }

    @Override
    public void onClick(View view)
    {
    	owner.btnHunter();
    }

    private PublishPopupView_ owner;
}
