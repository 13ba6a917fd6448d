/*
 * When run, it passes the UserImpressionFragment it was built with to the static
 * UserImpressionFragment.runSecondDelayedCall.
 */
package com.velnerex.resume.edit;

class UserImpressionSecondRunnable implements Runnable {
    final UserImpressionFragment owner;

    UserImpressionSecondRunnable(UserImpressionFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        UserImpressionFragment.runSecondDelayedCall(owner);
    }
}
