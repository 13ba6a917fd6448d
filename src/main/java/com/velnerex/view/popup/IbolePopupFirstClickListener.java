/*
 * Click listener that forwards each click on its bound view to the owning IbolePopupDialog_'s
 * onCancelClick, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class IbolePopupFirstClickListener
    implements View.OnClickListener
{

    IbolePopupFirstClickListener(IbolePopupDialog_ ibolepopupdialog_)
    {
    	owner = ibolepopupdialog_;
    	
    }

    @Override
    public void onClick(View view)
    {
    	owner.onCancelClick();
    }

    private IbolePopupDialog_ owner;
}
