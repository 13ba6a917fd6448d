package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnRecommend.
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
    	owner.btnRecommend();
    }

    private PublishPopupView_ owner;
}
