package com.velnerex.api;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Process-wide ConfigManager, built once on first use.
 */
public final class DataManager extends ConfigManager {
    private static DataManager instance;

    public static DataManager getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
            instance = new DataManager();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
}
