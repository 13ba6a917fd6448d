package com.velnerex.api;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Process-wide FirstPageCache, built once on first use.
 */
public final class CacheManager extends FirstPageCache {
    private static CacheManager instance;

    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
            instance = new CacheManager();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
}
