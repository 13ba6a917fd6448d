/*
 * Runnable posted by UserInfoEditFragment.closeForm that later runs the base closeForm through
 * callSuperCloseForm.
 */
package com.velnerex.resume.edit;

class DelayedRefreshTask implements Runnable {
    final UserInfoEditFragment owner;

    DelayedRefreshTask(UserInfoEditFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        UserInfoEditFragment.callSuperCloseForm(owner);
    }
}
