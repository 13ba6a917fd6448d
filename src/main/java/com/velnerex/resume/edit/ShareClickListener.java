/*
 * Forwards a click to the page's onShareClick, which sends a circle prompt or opens a contact
 * picker depending on degree.
 */
package com.velnerex.resume.edit;

import android.view.View;

class ShareClickListener implements View.OnClickListener
{
    final InjectedUserHomeFragment page;
    
    ShareClickListener(InjectedUserHomeFragment injectedUserHomeFragment)
    {
        page = injectedUserHomeFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        page.onShareClick();
    }
    
}
