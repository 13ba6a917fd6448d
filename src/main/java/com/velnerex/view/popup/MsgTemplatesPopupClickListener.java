/*
 * Click listener for template buttons: it must be attached only to Button views, since it casts
 * the clicked view and passes its text to selectTemplate.
 */
package com.velnerex.view.popup;

import android.view.View;
import android.widget.Button;

class MsgTemplatesPopupClickListener
    implements android.view.View.OnClickListener
{

    MsgTemplatesPopupClickListener(MsgTemplatesPopupView msgtemplatespopupview)
    {
    	owner = msgtemplatespopupview;
        
    }

    @Override
    public void onClick(View view)
    {
    	Button button = (Button) view;
    	owner.selectTemplate(button.getText().toString());
    }

    private MsgTemplatesPopupView owner;
}
