/*
 * Click listener that ignores the clicked view and forwards each click to onGetNew on the
 * CheckVersionPop_ it was built with.
 */
package com.velnerex.view.popup;

import android.view.View;

class CheckVersionPopThirdClickListener
    implements android.view.View.OnClickListener
{

    CheckVersionPopThirdClickListener(CheckVersionPop_ checkversionpop_)
    {
    	owner = checkversionpop_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.onGetNew();
    }

    private CheckVersionPop_ owner;
}
