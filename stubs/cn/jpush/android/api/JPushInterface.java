package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the push SDK's (JPush) entry point. No push service can be reached here: setup and
 * the activity hooks do nothing, and setting an alias is kept as the alias of this device and
 * answered as the service answers a successful one (status 0, the alias, no tags), later on the
 * main thread.
 */
public class JPushInterface {
    private static volatile String deviceAlias = "";

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        deviceAlias = alias;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, null);
            }
        });
    }

    /** The alias this device was last given ("" before any). */
    public static String getAlias(Context context) {
        return deviceAlias;
    }
}
