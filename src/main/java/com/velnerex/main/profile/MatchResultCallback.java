/*
 * Receives the contact-upload reply that AboutMeFragment.matchChatAccount starts. On both success
 * and failure it first dismisses the loading dialog. It then shows a success alert, or a failure
 * alert whose retry button starts the upload again through RetryClickListener.
 */
package com.velnerex.main.profile;

import android.app.AlertDialog;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class MatchResultCallback implements RestManager.ProtocolCallback {
    final AboutMeFragment fragment;

    MatchResultCallback(AboutMeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        fragment.dismissLoadingDialog();

        if (protocol.getResult()) {
            new AlertDialog.Builder(fragment.getBaseActivity()).setTitle("提示").setMessage("恭喜，通讯录匹配成功!\n请你到花名册里面的添加好友页面点击\"添加通讯录好友\"进行查看!").show();
        } else {
            new AlertDialog.Builder(fragment.getBaseActivity()).setTitle("提示").setMessage("抱歉，通讯录匹配失败，请重试!").setPositiveButton("重试", new RetryClickListener(this)).show();
        }
    }

    @Override
    public void onFailure() {
        fragment.dismissLoadingDialog();
        // A request that fails outright gets the same retry alert as a false result.
        new AlertDialog.Builder(fragment.getBaseActivity()).setTitle("提示").setMessage("抱歉，通讯录匹配失败，请重试!").setPositiveButton("重试", new RetryClickListener(this)).show();
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
