/*
 * Click listener that forwards each click on its bound view to the owning ResumePopupView_'s
 * openWorkEditor, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class ResumePopupFirstClickListener
    implements View.OnClickListener
{

    ResumePopupFirstClickListener(ResumePopupView_ resumepopupview_)
    {
    	owner = resumepopupview_;
    }

    @Override
    public void onClick(View view)
    {
    	owner.openWorkEditor();
    }

    private ResumePopupView_ owner;
}
