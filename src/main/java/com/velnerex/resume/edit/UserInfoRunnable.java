/*
 * Deferred task that keeps a UserInfo given at posting time and, when run, passes it to
 * AbilityFragment.callSuperSetUserInfo together with the given fragment.
 */
package com.velnerex.resume.edit;

import com.velnerex.protocol.UserInfo;

class UserInfoRunnable implements Runnable {
    final AbilityFragment controller;
    private final UserInfo userInfo;

    UserInfoRunnable(AbilityFragment controller, UserInfo userInfo) {
        this.controller = controller;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        AbilityFragment.callSuperSetUserInfo(controller, userInfo);
    }
}
