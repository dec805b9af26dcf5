/*
 * One settings object is shared by the whole app. The first getInstance call makes it, and every
 * later call returns the same one. The static log reads that shared object, so it writes nothing
 * until getInstance has run at least once.
 */
package com.microquation.linkedme.android.core;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the LinkedME SDK's settings, written from the callers beside it: whether its log
 * is on (off, as no setting turns it on), and log, which writes only then.
 */
public class SdkSettings {

    private static SdkSettings instance;

    private boolean logEnabled;

    /**
     * The method is synchronized, so two first calls on different threads cannot each make an
     * instance. The context argument is never read.
     */
    public static synchronized SdkSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SdkSettings();
        }
        return instance;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public static void log(String tag, String message) {
        SdkSettings settings = instance;
        if (settings != null && settings.logEnabled) {
            Log.i(tag, message);
        }
    }
}
