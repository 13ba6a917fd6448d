/*
 * Protocol callback that copies the code from a successful SMS-code response into the smsCode
 * field of the fragment it was built with.
 */
package com.velnerex.fragment.account;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.NewUserSmsCode;
import com.velnerex.protocol.Protocol;

class SmsCodeCallback implements RestManager.ProtocolCallback {
    final LoginFragmentBase loginFragment;

    SmsCodeCallback(LoginFragmentBase fragment) {
        loginFragment = fragment;
    }

    @Override
    public void onSuccess(Protocol arg0) {
        // A response that is not a NewUserSmsCode throws ClassCastException here, so smsCode is
        // not set.
        NewUserSmsCode s = (NewUserSmsCode) arg0;
        loginFragment.smsCode = s.getSmscode();
    }

    /**
     * A failure leaves smsCode at whatever value it already held.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public boolean isActive() {
        return true;
    }

}
