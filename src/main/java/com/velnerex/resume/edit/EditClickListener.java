/*
 * Forwards a click to the page's onRecordClick, which pushes the resume page with userId and
 * degree; set on the resume row.
 */
package com.velnerex.resume.edit;

import android.view.View;

class EditClickListener implements View.OnClickListener
{
    final InjectedUserHomeFragment page;
    
    EditClickListener(InjectedUserHomeFragment injectedUserHomeFragment)
    {
        page = injectedUserHomeFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        page.onRecordClick();
    }
    
}
