/*
 * Handles the exit dialog for EditUserInfoFragment: confirming pops and closes the page without
 * writing the edits into checkUser, and cancelling leaves it open.
 */
package com.velnerex.resume.edit;

import com.velnerex.util2.StringUtils;

class ExitConfirmCallback implements StringUtils.ConfirmListener {
    final EditUserInfoFragment owner;

    ExitConfirmCallback(EditUserInfoFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onConfirm() {
        owner.popFragment();
        owner.closeFragment();
    }

    @Override
    public void onCancel() {
    }
}
