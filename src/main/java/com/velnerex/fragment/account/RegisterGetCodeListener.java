/*
 * Click handler that forwards taps to the registration fragment's requestSmsCode; the clicked view
 * is not used.
 */
package com.velnerex.fragment.account;

import android.view.View;

class RegisterGetCodeListener implements View.OnClickListener {
    final RegisterFragment registerFragment;

    RegisterGetCodeListener(RegisterFragment fragment) {
        registerFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        registerFragment.requestSmsCode();
    }
}
