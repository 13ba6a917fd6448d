package com.velnerex.api;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Process-wide SysManager, built once on first use.
 */
public final class AccountManager extends SysManager {
    private static AccountManager instance;

    public static AccountManager getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
            instance = new AccountManager();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
}
