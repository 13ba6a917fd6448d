package com.velnerex.view.popup;

import android.view.View;

/**
 * Forwards a click on its bound view to the owner's btnChangeAlbum.
 */
class ImageMenuPopFourthClickListener
    implements View.OnClickListener
{

    ImageMenuPopFourthClickListener(ImageMenuPop_ imagemenupop_)
    {
    	owner = imagemenupop_;
        
    }

    @Override
    public void onClick(View view)
    {
    	owner.btnChangeAlbum();
    }

    private ImageMenuPop_ owner;
}
