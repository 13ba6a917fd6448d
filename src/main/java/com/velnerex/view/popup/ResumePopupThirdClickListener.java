/*
 * Click listener that forwards each click on its bound view to the owning ResumePopupView_'s
 * openEducationEditor method, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class ResumePopupThirdClickListener
    implements View.OnClickListener
{

    ResumePopupThirdClickListener(ResumePopupView_ resumepopupview_)
    {
    	owner = resumepopupview_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.openEducationEditor();
    }

    private ResumePopupView_ owner;
}
