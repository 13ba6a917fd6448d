/*
 * Click listener that forwards every click, whatever view it came from, to the owning
 * SharePopupView_'s onShareCancel.
 */
package com.velnerex.view.popup;

import android.view.View;

class SharePopupEighthClickListener
    implements View.OnClickListener
{

    SharePopupEighthClickListener(SharePopupView_ sharepopupview_)
    {
    	owner = sharepopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onShareCancel();
    }

    private SharePopupView_ owner;
}
