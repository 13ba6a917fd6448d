/*
 * Click listener that forwards every click, whatever view it came from, to the owning
 * SharePopupView_'s shareForward.
 */
package com.velnerex.view.popup;

import android.view.View;

class SharePopupSixthClickListener
    implements View.OnClickListener
{

    SharePopupSixthClickListener(SharePopupView_ sharepopupview_)
    {
    	owner = sharepopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.shareForward();
    }

    private SharePopupView_ owner;
}
