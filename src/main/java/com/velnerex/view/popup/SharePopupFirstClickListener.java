/*
 * Click listener that forwards every click, whatever view it came from, to the owning
 * SharePopupView_'s shareSms.
 */
package com.velnerex.view.popup;

import android.view.View;

class SharePopupFirstClickListener
    implements View.OnClickListener
{

    SharePopupFirstClickListener(SharePopupView_ sharepopupview_)
    {
    	owner = sharepopupview_;
      
    }

    @Override
    public void onClick(View view)
    {
    	owner.shareSms();
    }

    private SharePopupView_ owner;
}
