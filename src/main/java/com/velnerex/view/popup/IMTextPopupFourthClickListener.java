/*
 * Click listener that forwards each click on its bound view to the owning IMTextPopupView_'s
 * forward method, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class IMTextPopupFourthClickListener
    implements View.OnClickListener
{

    IMTextPopupFourthClickListener(IMTextPopupView_ imtextpopupview_)
    {
    	owner = imtextpopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.forward();
    }

    private IMTextPopupView_ owner;
}
