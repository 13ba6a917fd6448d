/*
 * Click listener that forwards each click on its bound view to the owning ResumePopupView_'s
 * dismissView, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class ResumePopupSecondClickListener
    implements View.OnClickListener
{

    ResumePopupSecondClickListener(ResumePopupView_ resumepopupview_)
    {
    	owner = resumepopupview_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.dismissView();
    }

    private ResumePopupView_ owner;
}
