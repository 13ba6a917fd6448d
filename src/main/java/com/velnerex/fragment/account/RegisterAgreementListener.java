/*
 * Click handler that forwards every tap on its view to the owning registration fragment's
 * openAgreement method.
 */
package com.velnerex.fragment.account;

import android.view.View;

class RegisterAgreementListener implements View.OnClickListener {
    final RegisterFragment registerFragment;

    RegisterAgreementListener(RegisterFragment fragment) {
        registerFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        registerFragment.openAgreement();
    }
}
