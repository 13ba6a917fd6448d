/*
 * Click handler that hands every tap to the login fragment's openRegister, ignoring which view was
 * clicked.
 */
package com.velnerex.fragment.account;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final UserLoginFragment loginFragment;

    RegisterClickListener(UserLoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        loginFragment.openRegister();
    }
}
