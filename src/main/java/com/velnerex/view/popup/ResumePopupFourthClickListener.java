package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's openAwardEditor.
 */
class ResumePopupFourthClickListener
    implements View.OnClickListener
{

    ResumePopupFourthClickListener(ResumePopupView_ resumepopupview_)
    {
    	owner = resumepopupview_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.openAwardEditor();
    }

    private ResumePopupView_ owner;
}
