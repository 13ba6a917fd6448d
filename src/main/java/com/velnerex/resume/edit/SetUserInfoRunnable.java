/*
 * Holds one UserInfo answer and, when run from the main-thread handler, passes it to the base
 * setUserInfo, which stores it and rebinds the views.
 */
package com.velnerex.resume.edit;

import com.velnerex.protocol.UserInfo;

class SetUserInfoRunnable implements Runnable
{
    final InjectedUserHomeFragment page;
    private final UserInfo info;
    
    SetUserInfoRunnable(InjectedUserHomeFragment injectedUserHomeFragment, UserInfo res)
    {
        page = injectedUserHomeFragment;
        info = res;
    }
    
    @Override
    public void run()
    {
        page.superSetUserInfo(info);
    }
}
