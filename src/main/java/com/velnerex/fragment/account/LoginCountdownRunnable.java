/*
 * Runs one countdown tick on UserLoginFragment when the one-second delayed post fires.
 */
package com.velnerex.fragment.account;

class LoginCountdownRunnable implements Runnable {
    final UserLoginFragment loginFragment;

    LoginCountdownRunnable(UserLoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public void run() {
        loginFragment.countdownStep();
    }
}
