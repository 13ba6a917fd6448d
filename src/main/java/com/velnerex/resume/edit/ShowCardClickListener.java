/*
 * Forwards a click to the page's onShowCardClick, which pushes the evaluation card page; set on
 * the evaluation row.
 */
package com.velnerex.resume.edit;

import android.view.View;

class ShowCardClickListener implements View.OnClickListener
{
    final InjectedUserHomeFragment page;
    
    ShowCardClickListener(InjectedUserHomeFragment injectedUserHomeFragment)
    {
        page = injectedUserHomeFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        page.onShowCardClick();
    }
    
}
