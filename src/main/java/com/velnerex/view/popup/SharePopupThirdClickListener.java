/*
 * Click listener that forwards every click, whatever view it came from, to the owning
 * SharePopupView_'s shareWeixinCircle.
 */
package com.velnerex.view.popup;

import android.view.View;

class SharePopupThirdClickListener
    implements View.OnClickListener
{

    SharePopupThirdClickListener(SharePopupView_ sharepopupview_)
    {
    	owner = sharepopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.shareWeixinCircle();
    }

    private SharePopupView_ owner;
}
