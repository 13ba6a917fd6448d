/*
 * Forwards taps on the login button to UserLoginFragment.submitLogin, which validates the input
 * and sends the request.
 */
package com.velnerex.fragment.account;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final UserLoginFragment loginFragment;

    LoginClickListener(UserLoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        loginFragment.submitLogin();
    }
}
