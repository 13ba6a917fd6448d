package com.velnerex.api;

import com.velnerex.e.StatusListener;
import com.velnerex.protocol.NewVersion;

class VersionUpdateCallback implements StatusListener {
    final VersionChecker checker;
    private final NewVersion newVersion;

    VersionUpdateCallback(VersionChecker checker, NewVersion newVersion) {
        this.checker = checker;
        this.newVersion = newVersion;
    }

    @Override
    public void onStart() {
        if (checker.activity != null) {
            checker.activity.openBrowser(newVersion.getUrl());
        }
        checker.activity.finish();
    }

    @Override
    public void onFinish() {
        checker.activity.finish();
    }
}
