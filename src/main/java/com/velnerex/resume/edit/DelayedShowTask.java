/*
 * Runnable that ProfileViewPagerFragment.setUserInfo posts; it keeps the user info given at
 * posting time and passes it to the base setUserInfo when it runs.
 */
package com.velnerex.resume.edit;

import com.velnerex.protocol.UserInfo;

class DelayedShowTask implements Runnable {
    final ProfileViewPagerFragment owner;
    private final UserInfo info;

    DelayedShowTask(ProfileViewPagerFragment fragment, UserInfo userinfo) {
        owner = fragment;
        info = userinfo;
    }

    @Override
    public void run() {
        ProfileViewPagerFragment.callSuperSetUserInfo(owner, info);
    }
}
