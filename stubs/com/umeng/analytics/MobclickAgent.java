package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's (Umeng) agent: page and session events go to no statistics
 * service here, so each call does nothing.
 */
public class MobclickAgent {

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
