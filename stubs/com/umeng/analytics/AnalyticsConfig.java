package com.umeng.analytics;

/**
 * Stand-in for the analytics SDK's (Umeng) settings: nothing is sent, so there is nothing to
 * encrypt.
 */
public class AnalyticsConfig {

    public static void enableEncrypt(boolean enable) {
    }
}
