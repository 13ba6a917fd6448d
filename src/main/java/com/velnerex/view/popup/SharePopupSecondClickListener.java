/*
 * Click listener that forwards every click, whatever view it came from, to the owning
 * SharePopupView_'s shareQzone.
 */
package com.velnerex.view.popup;

import android.view.View;

class SharePopupSecondClickListener
    implements View.OnClickListener
{

    SharePopupSecondClickListener(SharePopupView_ sharepopupview_)
    {
    	owner = sharepopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.shareQzone();
    }

    private SharePopupView_ owner;
}
