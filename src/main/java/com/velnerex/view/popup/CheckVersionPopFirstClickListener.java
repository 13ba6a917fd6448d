/*
 * Click listener that ignores the clicked view and forwards each click to onCancel on the
 * CheckVersionPop_ it was built with.
 */
package com.velnerex.view.popup;

import android.view.View;

class CheckVersionPopFirstClickListener
    implements android.view.View.OnClickListener
{

    CheckVersionPopFirstClickListener(CheckVersionPop_ checkversionpop_)
    {
    	owner = checkversionpop_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.onCancel();
    }

    private CheckVersionPop_ owner;
}
