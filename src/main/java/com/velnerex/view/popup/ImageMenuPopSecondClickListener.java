package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnCancle.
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
    	owner.btnCancle();
    }

    private ImageMenuPop_ owner;
}
