/*
 * When run, it passes the UserImpressionFragment it was built with to the static
 * UserImpressionFragment.runThirdDelayedCall.
 */
package com.velnerex.resume.edit;

class UserImpressionThirdRunnable implements Runnable {
    final UserImpressionFragment owner;

    UserImpressionThirdRunnable(UserImpressionFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        UserImpressionFragment.runThirdDelayedCall(owner);
    }
}
