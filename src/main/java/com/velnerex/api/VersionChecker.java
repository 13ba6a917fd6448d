package com.velnerex.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.velnerex.base.BaseController;
import com.velnerex.e.StatusListener;
import com.velnerex.protocol.NewVersion;
import com.velnerex.protocol.Protocol;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.popup.CheckVersionPop;
import com.velnerex.view.popup.CheckVersionPop_;

public class VersionChecker extends BaseController implements RestManager.ProtocolCallback, StringUtils.ConfirmListener, CheckVersionPop.Listener {

    boolean manualCheck;
    private String currentVersion = "";
    RestManager restManager;

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            NewVersion newVersion = (NewVersion) protocol;
            if (newVersion.isUpdate()) {
                if (newVersion.isForce()) {
                    showForceUpdateDialog(newVersion);
                } else {
                    String ignoredVersion;
                    if (!manualCheck) {
                        ignoredVersion = preferences.getString("ignored_version", "");
                    } else {
                        ignoredVersion = currentVersionName();
                    }

                    if (!TextUtils.isEmpty(ignoredVersion) && ignoredVersion.equals(newVersion.getNewversion())) {
                        showToast("已经是最新版本");
                        return;
                    }
                    try {
                        currentVersion = currentVersionName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(currentVersion) && currentVersion.length() != 0) {
                        if (!currentVersion.equals(newVersion.getNewversion()) || manualCheck) {
                            showUpdateDialog(newVersion);
                        }
                    } else {


                        showUpdateDialog(newVersion);
                    }

                }
            } else {
                if (manualCheck) {
                    StringUtils.showTipDialog(activity, "已经是最新版本", this);
                }
            }
        }
        manualCheck = false;
    }

    @Override
    public void onFailure() {

    }

    @Override
    public boolean isActive() {
        return manualCheck;
    }

    public void checkVersion() {
        this.manualCheck = false;
        restManager.checkNewVersion(this, currentVersionName());
    }

    public void checkVersionManually() {
        this.manualCheck = true;
        restManager.checkNewVersion(this, currentVersion);
    }

    public String currentVersionName() {
        PackageManager pm = app.getPackageManager();
        PackageInfo pi;

        try {
            pi = pm.getPackageInfo(app.getPackageName(), 0);
            currentVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersion;
    }

    private void showForceUpdateDialog(NewVersion newVersion) {
        showVersionMessage("当前版本不可用，是否立即升级？", new VersionUpdateCallback(this, newVersion));
    }

    private void showUpdateDialog(NewVersion newVersion) {
        CheckVersionPop pop = CheckVersionPop_.create(activity, null);
        pop.setListener(this);
        pop.setVersion(newVersion);
        activity.showPopupCenter(pop);
    }

    private void showVersionMessage(String message, StatusListener statusListener) {
        if (activity != null) {
            activity.showConfirmDialog("版本检测", message, statusListener);
        }
    }

    @Override
    public void onUpdate(NewVersion newVersion) {
        activity.openBrowser(newVersion.getUrl());
    }

    @Override
    public void onGetNew(NewVersion newVersion) {
        String ignoredVersion = newVersion.getNewversion();
        editor.putString("ignored_version", ignoredVersion);
        editor.commit();
    }



    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }




}
