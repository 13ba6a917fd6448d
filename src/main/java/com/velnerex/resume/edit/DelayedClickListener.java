/*
 * Forwards a click on any view it is set on to shareCheckUser of the AbilityFragment given to the
 * constructor.
 */
package com.velnerex.resume.edit;

import android.view.View;

class DelayedClickListener implements View.OnClickListener
{
    final AbilityFragment page;
    
    DelayedClickListener(AbilityFragment abilityFragment)
    {
        page = abilityFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        page.shareCheckUser();
    }
}
