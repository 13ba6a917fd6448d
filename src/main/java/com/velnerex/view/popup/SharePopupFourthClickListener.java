/*
 * Click listener that forwards every click, whatever view it came from, to the owning
 * SharePopupView_'s shareQq.
 */
package com.velnerex.view.popup;

import android.view.View;

class SharePopupFourthClickListener
    implements View.OnClickListener
{

    SharePopupFourthClickListener(SharePopupView_ sharepopupview_)
    {
    	owner = sharepopupview_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.shareQq();
    }

    private SharePopupView_ owner;
}
