/*
 * When run, it passes the UserImpressionFragment it was built with to the static
 * UserImpressionFragment.runFirstDelayedCall.
 */
package com.velnerex.resume.edit;

class UserImpressionFirstRunnable implements Runnable {
    final UserImpressionFragment owner;

    UserImpressionFirstRunnable(UserImpressionFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        UserImpressionFragment.runFirstDelayedCall(owner);
    }
}
