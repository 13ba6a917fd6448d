/*
 * Click handler that triggers the registration fragment's submitRegister on each tap; the clicked
 * view is not used.
 */
package com.velnerex.fragment.account;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterFragment registerFragment;

    RegisterSubmitListener(RegisterFragment fragment) {
        registerFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        registerFragment.submitRegister();
    }
}
