/*
 * Receives the SMS code response for AccountLoginFragment and writes the returned code into the
 * fragment's smsCode for submitRegister to compare. A failure leaves the previous value untouched.
 */
package com.velnerex.fragment.account;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.NewUserSmsCode;
import com.velnerex.protocol.Protocol;

class AccountSmsCodeCallback implements RestManager.ProtocolCallback {
    final AccountLoginFragment accountFragment;

    AccountSmsCodeCallback(AccountLoginFragment fragment) {
        accountFragment = fragment;
    }

    @Override
    public void onSuccess(Protocol arg0) {
        NewUserSmsCode s = (NewUserSmsCode) arg0;
        accountFragment.smsCode = s.getSmscode();
    }

    @Override
    public void onFailure() {

    }

    @Override
    public boolean isActive() {
        return true;
    }

}
