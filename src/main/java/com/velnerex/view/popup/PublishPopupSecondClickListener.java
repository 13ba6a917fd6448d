package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's cancelPublish.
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
    	owner.cancelPublish();
    }

    private PublishPopupView_ owner;
}
