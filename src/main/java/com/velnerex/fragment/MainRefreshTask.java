/*
 * Runnable posted to the UI thread after chat events. It refreshes the contacts badge and, once
 * the contacts page exists, flags new messages on it.
 */
package com.velnerex.fragment;

class MainRefreshTask implements Runnable {

    final MainFragment mainFragment;

    MainRefreshTask(MainFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void run() {

        mainFragment.updateContactsBadge();//更新花名册按钮显示

        if (mainFragment.contactsFragment != null) {
            mainFragment.contactsFragment.setNewMsgVisible(true);
            mainFragment.actionSender.cancelUserInfoLoad();
        }
    }
}
