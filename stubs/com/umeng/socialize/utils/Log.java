package com.umeng.socialize.utils;

/** Stand-in for the Umeng share log: writes to the Android log. */
public class Log {

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }
}
