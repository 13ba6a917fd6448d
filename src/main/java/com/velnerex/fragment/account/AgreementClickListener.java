/*
 * Forwards taps on the agreement link to UserLoginFragment.openAgreement, which opens the terms
 * page.
 */
package com.velnerex.fragment.account;

import android.view.View;

class AgreementClickListener implements View.OnClickListener {
    final UserLoginFragment loginFragment;

    AgreementClickListener(UserLoginFragment fragment) {
        loginFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        loginFragment.openAgreement();
    }
}
