/*
 * Click listener that forwards each click on its bound view to the owning ImageMenuPop_'s
 * loadCurrentImage, ignoring the view argument.
 */
package com.velnerex.view.popup;

import android.view.View;

class ImageMenuPopFifthClickListener
    implements View.OnClickListener
{

    ImageMenuPopFifthClickListener(ImageMenuPop_ imagemenupop_)
    {
    	owner = imagemenupop_;
       
    }

    @Override
    public void onClick(View view)
    {
    	owner.loadCurrentImage();
    }

    private ImageMenuPop_ owner;
}
