package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnDown.
 */
class ImageMenuPopThirdClickListener
    implements View.OnClickListener
{

    ImageMenuPopThirdClickListener(ImageMenuPop_ imagemenupop_)
    {
    	owner = imagemenupop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.btnDown();
    }

    private ImageMenuPop_ owner;
}
