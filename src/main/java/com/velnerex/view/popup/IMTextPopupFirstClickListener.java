/*
 * Click listener that forwards each click on its bound view to the owning IMTextPopupView_'s
 * onCopyClick, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class IMTextPopupFirstClickListener
    implements View.OnClickListener
{

    IMTextPopupFirstClickListener(IMTextPopupView_ imtextpopupview_)
    {
    	owner = imtextpopupview_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.onCopyClick();
    }

    private IMTextPopupView_ owner;
}
