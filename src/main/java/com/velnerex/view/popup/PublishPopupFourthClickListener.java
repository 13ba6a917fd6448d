package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's sendRecommend.
 */
class PublishPopupFourthClickListener
    implements View.OnClickListener
{

    PublishPopupFourthClickListener(PublishPopupView_ publishpopupview_)
    {
    	owner = publishpopupview_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.sendRecommend();
    }

    private PublishPopupView_ owner;
}
