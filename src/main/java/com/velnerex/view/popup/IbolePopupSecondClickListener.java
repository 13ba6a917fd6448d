/*
 * Click listener that forwards each click on its bound view to the owning IbolePopupDialog_'s
 * onConfirmClick method, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class IbolePopupSecondClickListener
    implements View.OnClickListener
{

    IbolePopupSecondClickListener(IbolePopupDialog_ ibolepopupdialog_)
    {
    	owner = ibolepopupdialog_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onConfirmClick();
    }

    private IbolePopupDialog_ owner;
}
