package com.velnerex.api;

import android.content.Context;

import com.velnerex.VelnerexApp_;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Process-wide VersionChecker: it asks the server through the shared RequestDispatcher.
 */
public final class LocationService extends VersionChecker {
    private static LocationService instance;
    private Context context;

    private LocationService(Context context) {
        this.context = context;
    }

    public static LocationService getInstance(Context context) {
        if (instance == null) {
            OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
            instance = new LocationService(context.getApplicationContext());
            instance.initDependencies();
            OnViewChangedNotifier.replaceNotifier(previous);
        }
        return instance;
    }

    private void initDependencies() {
        app = VelnerexApp_.getAppInstance();
        restManager = RequestDispatcher.getInstance(context);
    }
}
