/*
 * Forwards taps on the get-code button to UserLoginFragment.requestSmsCode to fetch an SMS code.
 */
package com.velnerex.fragment.account;

import android.view.View;

class GetCodeClickListener implements View.OnClickListener {
    final UserLoginFragment loginFragment;

    GetCodeClickListener(UserLoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        loginFragment.requestSmsCode();
    }
}
