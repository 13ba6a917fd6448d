/*
 * Click listener that ignores the clicked view and forwards each click to onUpdate on the
 * CheckVersionPop_ it was built with.
 */
package com.velnerex.view.popup;

import android.view.View;

class CheckVersionPopSecondClickListener
    implements android.view.View.OnClickListener
{

    CheckVersionPopSecondClickListener(CheckVersionPop_ checkversionpop_)
    {
    	owner = checkversionpop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.onUpdate();
    }

    private CheckVersionPop_ owner;
}
