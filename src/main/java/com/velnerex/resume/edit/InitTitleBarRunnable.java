/*
 * Runs the base registerBackListener, which makes the page listen to the title bar's right button;
 * posted with a 300 ms delay.
 */
package com.velnerex.resume.edit;

class InitTitleBarRunnable implements Runnable
{
    final InjectedUserHomeFragment page;
    
    InitTitleBarRunnable(InjectedUserHomeFragment injectedUserHomeFragment)
    {
        page = injectedUserHomeFragment;
    }
    
    @Override
    public void run()
    {
        page.superRegisterBackListener();
    }
    
}
