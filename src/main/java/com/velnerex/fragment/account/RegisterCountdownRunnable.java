/*
 * Runnable that calls the registration fragment's countdownStep once per run, so each execution
 * advances one step.
 */
package com.velnerex.fragment.account;

class RegisterCountdownRunnable implements Runnable {
    final RegisterFragment registerFragment;

    RegisterCountdownRunnable(RegisterFragment fragment) {
        registerFragment = fragment;
    }

    @Override
    public void run() {
        registerFragment.countdownStep();
    }
}
