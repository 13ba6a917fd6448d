/*
 * Click listener that ignores which view was clicked and forwards each click to the owning
 * AskPopupView_'s onShowMore.
 */
package com.velnerex.view.popup;

import android.view.View;

class AskPopupFirstClickListener
    implements View.OnClickListener
{

    AskPopupFirstClickListener(AskPopupView_ askpopupview_)
    {
    	owner = askpopupview_;
        
    }
	
	 @Override
	 public void onClick(View view)
	 {
		 owner.onShowMore();
	 }

	 private AskPopupView_ owner;
}
