/*
 * Runnable that ProfileViewPagerFragment posts from reloadContent; when it runs, it calls the base
 * reloadContent via callSuperReloadContent.
 */
package com.velnerex.resume.edit;

class DelayedReloadTask implements Runnable {
    final ProfileViewPagerFragment owner;

    DelayedReloadTask(ProfileViewPagerFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        ProfileViewPagerFragment.callSuperReloadContent(owner);
    }
}
