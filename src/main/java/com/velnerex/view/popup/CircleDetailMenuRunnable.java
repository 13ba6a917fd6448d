package com.velnerex.view.popup;

/**
 * Defers the owner's setupListeners until this runnable is run.
 */
class CircleDetailMenuRunnable
    implements Runnable
{

    CircleDetailMenuRunnable(CircleDetailMenuPop_ circledetailmenupop_)
    {
    	owner = circledetailmenupop_;

    }

    @Override
    public void run()
    {
        owner.setupListeners();
    }

    private CircleDetailMenuPop_ owner;
}
