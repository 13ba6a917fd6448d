/*
 * Click listener that forwards every click, whatever view it came from, to the owning
 * SharePopupView_'s shareSina.
 */
package com.velnerex.view.popup;

import android.view.View;

class SharePopupSeventhClickListener
    implements View.OnClickListener
{

    SharePopupSeventhClickListener(SharePopupView_ sharepopupview_)
    {
    	owner = sharepopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.shareSina();
    }

    private SharePopupView_ owner;
}
