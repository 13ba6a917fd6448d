package com.velnerex.view.popup;

/**
 * Defers the owner's inherited refresh until this runnable is run.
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
        CircleDetailMenuPop_.callSuperRefresh(owner);
    }

    private CircleDetailMenuPop_ owner;
}
