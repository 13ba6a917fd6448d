/*
 * When run, it passes the UserImpressionFragment it was built with to the static
 * UserImpressionFragment.runFourthDelayedCall.
 */
package com.velnerex.resume.edit;

class UserImpressionFourthRunnable implements Runnable {
    final UserImpressionFragment owner;

    UserImpressionFourthRunnable(UserImpressionFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        UserImpressionFragment.runFourthDelayedCall(owner);
    }
}
