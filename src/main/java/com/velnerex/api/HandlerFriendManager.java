package com.velnerex.api;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Process-wide FriendManager, built once on first use.
 */
public final class HandlerFriendManager extends FriendManager {
    private static HandlerFriendManager instance;

    public static HandlerFriendManager getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
            instance = new HandlerFriendManager();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }
}
