/*
 * Click listener that forwards each click on its bound view to the owning IMTextPopupView_'s
 * onDownloadClick, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class IMTextPopupThirdClickListener
    implements View.OnClickListener
{

    IMTextPopupThirdClickListener(IMTextPopupView_ imtextpopupview_)
    {
    	owner = imtextpopupview_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.onDownloadClick();
    }

    private IMTextPopupView_ owner;
}
