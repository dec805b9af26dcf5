/*
 * Two static log helpers. d puts the source class's simple name in front of the message. e logs
 * the exception with its message, written as null when the exception has none.
 */
package com.wbtech.ums;

import android.util.Log;

/** The UMS classes' log, written to the Android log. */
public class CobubLog {

    public static void d(String tag, Class<?> source, String message) {
        Log.d(tag, source.getSimpleName() + ": " + message);
    }

    public static void e(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
