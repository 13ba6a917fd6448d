/*
 * Global-layout listener that holds off the owning FacesPopupView's grid setup until the view tree
 * has completed a layout pass.
 */
package com.velnerex.view.popup;

import android.view.ViewTreeObserver;

class FacesPopupLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{

    FacesPopupLayoutListener(FacesPopupView facespopupview)
    {
    	owner = facespopupview;
        
        layoutDone = false;
    }

    // runs the grid setup only on the first layout pass
    @Override
    public void onGlobalLayout()
    {
        if (!layoutDone)
        {
        	owner.setupGrid();
            // Set only after setupGrid returns, so if setupGrid throws, the next layout pass calls
            // it again.
            layoutDone = true;
        }
    }

    private boolean layoutDone;
    private FacesPopupView owner;
}
