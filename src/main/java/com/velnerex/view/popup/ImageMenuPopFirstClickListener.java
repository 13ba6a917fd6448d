package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnChangeCamera.
 */
class ImageMenuPopFirstClickListener
    implements View.OnClickListener
{

    ImageMenuPopFirstClickListener(ImageMenuPop_ imagemenupop_)
    {
    	owner = imagemenupop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.btnChangeCamera();
    }

    private ImageMenuPop_ owner;
}
