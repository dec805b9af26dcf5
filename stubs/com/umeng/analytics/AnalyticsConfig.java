package com.umeng.analytics;

/**
 * Stand-in for the Umeng analytics settings (no analytics service here): keeps the setting the
 * app gives.
 */
public class AnalyticsConfig {

    public static boolean encrypt;

    public static void enableEncrypt(boolean enable) {
        encrypt = enable;
    }
}
