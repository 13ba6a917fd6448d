/*
 * Forwards taps on the forgot-password button to UserLoginFragment.showResetPasswordView,
 * switching the form into code-entry mode.
 */
package com.velnerex.fragment.account;

import android.view.View;

class ForgetPasswordListener implements View.OnClickListener {
    final UserLoginFragment loginFragment;

    ForgetPasswordListener(UserLoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        loginFragment.showResetPasswordView();
    }
}
