/*
 * Each call ends in exactly one android.util.Log call. The methods without a tag use TAG, and
 * String.valueOf lets a null message be logged as the text null.
 */
package cn.qualelor.cartoon.common;

import android.util.Log;

import cn.qualelor.cartoon.AppConfig;

/** The app's log: debug and info lines only in a debug build, errors always. */
public class Logger {

    private static final String TAG = "cartoon";

    public static void logDebug(String msg) {
        logDebugWithTag(TAG, msg);
    }

    public static void logDebugWithTag(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logInfoWithTag(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void logError(String msg) {
        logErrorWithTag(TAG, msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        // Only here does a null tag fall back to TAG; the debug and info methods pass the tag
        // through as given.
        Log.e(tag == null ? TAG : tag, String.valueOf(msg));
    }
}
