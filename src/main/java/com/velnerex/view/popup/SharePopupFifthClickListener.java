/*
 * Click listener that forwards every click, whatever view it came from, to the owning
 * SharePopupView_'s shareWeixin.
 */
package com.velnerex.view.popup;

import android.view.View;

class SharePopupFifthClickListener
    implements View.OnClickListener
{

    SharePopupFifthClickListener(SharePopupView_ sharepopupview_)
    {
    	owner = sharepopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.shareWeixin();
    }

    private SharePopupView_ owner;
}
