/*
 * Forwards a click to the page's onInviteClick, which pushes the impression page; set on the
 * impression row.
 */
package com.velnerex.resume.edit;

import android.view.View;

class ShowDetailClickListener implements View.OnClickListener
{
    
    final InjectedUserHomeFragment page;
    
    ShowDetailClickListener(InjectedUserHomeFragment injectedUserHomeFragment)
    {
        page = injectedUserHomeFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        page.onInviteClick();
    }
    
}
