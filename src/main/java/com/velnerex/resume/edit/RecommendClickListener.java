/*
 * Forwards a click to the page's onRecommendClick, which opens the contact picker in recommend
 * mode; set on btn2_2.
 */
package com.velnerex.resume.edit;

import android.view.View;

class RecommendClickListener implements View.OnClickListener
{
    
    final InjectedUserHomeFragment page;
    
    RecommendClickListener(InjectedUserHomeFragment injectedUserHomeFragment)
    {
        page = injectedUserHomeFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        page.onRecommendClick();
    }
    
}
