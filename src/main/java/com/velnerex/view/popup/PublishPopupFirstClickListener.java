package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnNews.
 */
class PublishPopupFirstClickListener
    implements View.OnClickListener
{

    PublishPopupFirstClickListener(PublishPopupView_ publishpopupview_)
    {
    	owner = publishpopupview_;

    }

    @Override
    public void onClick(View view)
    {
    	owner.btnNews();
    }

    private PublishPopupView_ owner;
}
