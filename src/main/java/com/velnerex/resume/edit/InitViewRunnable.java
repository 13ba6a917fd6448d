/*
 * Runs the base loadUserInfo, which requests the user record with the page as callback; posted
 * with a 200 ms delay.
 */
package com.velnerex.resume.edit;

class InitViewRunnable implements Runnable
{
    final InjectedUserHomeFragment page;
    
    InitViewRunnable(InjectedUserHomeFragment injectedUserHomeFragment)
    {
        page = injectedUserHomeFragment;
    }
    
    @Override
    public void run()
    {
        // Calling the super wrapper rather than loadUserInfo keeps the override from posting this
        // runnable again.
        page.superLoadUserInfo();
    }
}
