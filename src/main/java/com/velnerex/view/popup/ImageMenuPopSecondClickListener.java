package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's onCancel.
 */
class ImageMenuPopSecondClickListener
    implements View.OnClickListener
{

    ImageMenuPopSecondClickListener(ImageMenuPop_ imagemenupop_)
    {
    	owner = imagemenupop_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.onCancel();
    }

    private ImageMenuPop_ owner;
}
