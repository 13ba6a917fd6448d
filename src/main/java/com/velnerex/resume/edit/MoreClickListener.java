/*
 * Forwards a click to the page's onDetailClick, which pushes the photo album page; set on the
 * photos row.
 */
package com.velnerex.resume.edit;

import android.view.View;

class MoreClickListener implements View.OnClickListener
{
    final InjectedUserHomeFragment page;
    
    MoreClickListener(InjectedUserHomeFragment injectedUserHomeFragment)
    {
        page = injectedUserHomeFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        page.onDetailClick();
    }
    
}
