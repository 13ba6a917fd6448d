/*
 * Forwards a click to the page's onChatClick, which pushes the circle feed page for the viewed
 * user; set on the publish row.
 */
package com.velnerex.resume.edit;

import android.view.View;

class ChatClickListener implements View.OnClickListener
{
    final InjectedUserHomeFragment page;
    
    ChatClickListener(InjectedUserHomeFragment injectedUserHomeFragment)
    {
        page = injectedUserHomeFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        page.onChatClick();
    }
    
}
