/*
 * Deferred task posted by ContactInfoFragment.setUserInfo; it keeps the UserInfo given at posting
 * time and hands it to the inherited setUserInfo when run.
 */
package com.velnerex.resume.edit;

import com.velnerex.protocol.UserInfo;

class ContactInfoUpdateRunnable implements Runnable {
    final ContactInfoFragment fragment;
    private final UserInfo userInfo;

    ContactInfoUpdateRunnable(ContactInfoFragment fragment, UserInfo userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        fragment.superSetUserInfo(userInfo);
    }
}
