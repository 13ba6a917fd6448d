/*
 * Forwards a click to the page's onGreetClick, which opens a chat page with the viewed user; set
 * on btn2_1.
 */
package com.velnerex.resume.edit;

import android.view.View;

class SendRequestClickListener implements View.OnClickListener
{
    final InjectedUserHomeFragment page;
    
    SendRequestClickListener(InjectedUserHomeFragment injectedUserHomeFragment)
    {
        page = injectedUserHomeFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        page.onGreetClick();
    }
    
}
