/*
 * Click listener that forwards each click on its bound view to the owning IMTextPopupView_'s
 * onDeleteClick method, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class IMTextPopupSecondClickListener
    implements View.OnClickListener
{

    IMTextPopupSecondClickListener(IMTextPopupView_ imtextpopupview_)
    {
    	owner = imtextpopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onDeleteClick();
    }

    private IMTextPopupView_ owner;
}
