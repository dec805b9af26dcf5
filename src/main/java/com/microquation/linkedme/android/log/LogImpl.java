/*
 * Logger backed by android.util.Log that filters output by a minimum level and by the SDK
 * settings' log switch. Every severity funnels through its three-argument tag/msg/throwable form,
 * which checks isLoggable before writing. Overloads without a tag use the LinkedMe tag. printLog
 * writes through Log.println and can bypass the filter with force. The Context constructor starts
 * at LEVEL_INFO and loads SdkSettings, which isLoggable reads on each call.
 */
package com.microquation.linkedme.android.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.microquation.linkedme.android.LinkedMe;
import com.microquation.linkedme.android.core.SdkSettings;

/**
 * basic logger
 */

public class LogImpl implements Logger {

    private static final String TAG = LinkedMe.TAG;
    /**
     * Read by isLoggable on every check; only the Context constructor assigns it.
     */
    private SdkSettings settings;
    /**
     * Minimum level to emit; messages with a lower level are dropped.
     */
    private int level;

    public LogImpl(int level) {
        this.level = level;
    }

    public LogImpl(Context context) {
        // Starting at info means verbose and debug output stays suppressed until setLevel lowers
        // the level.
        this(LEVEL_INFO);
        settings = SdkSettings.getInstance(context);
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void printLog(int level, String tag, String msg, Throwable tr) {
        printLog(level, tag, msg, tr, false);
    }

    @Override
    public void printLog(int level, String tag, String msg, Throwable tr, boolean force) {
        // force skips both the level check and the settings switch. level is passed as the Log
        // priority, which the Logger constants match.
        if (force || isLoggable(level)) {
            Log.println(level, tag, msg);
        }
    }

    @Override
    public void verbose(String msg) {
        // Tag-less overloads fill in the LinkedMe tag and delegate, so the filtering lives only in
        // the three-argument form of each severity.
        verbose(TAG, msg);
    }

    @Override
    public void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    @Override
    @SuppressLint("LogTagMismatch")
    public void verbose(String tag, String msg, Throwable tr) {
        if (isLoggable(LEVEL_VERBOSE)) {
            Log.v(tag, msg, tr);
        }
    }

    @Override
    public void verbose(String msg, Throwable tr) {
        verbose(TAG, msg, tr);
    }

    @Override
    public void debug(String msg) {
        debug(TAG, msg);
    }

    @Override
    public void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    @Override
    @SuppressLint("LogTagMismatch")
    public void debug(String tag, String msg, Throwable tr) {
        if (isLoggable(LEVEL_DEBUG)) {
            Log.d(tag, msg, tr);
        }
    }

    @Override
    public void debug(String msg, Throwable tr) {
        debug(TAG, msg, tr);
    }

    @Override
    public boolean isLoggable(int level) {
        // Both conditions must hold. Example: with level LEVEL_INFO (4), debug checks 4 <= 3 and
        // is dropped, while warn checks 4 <= 5 and passes if logging is enabled in settings.
        return this.level <= level && settings.isLogEnabled();
    }

    @Override
    public void info(String msg) {
        info(TAG, msg);
    }

    @Override
    public void info(String tag, String msg) {
        info(tag, msg, null);
    }

    @Override
    @SuppressLint("LogTagMismatch")
    public void info(String tag, String msg, Throwable tr) {
        if (isLoggable(LEVEL_INFO)) {
            Log.i(tag, msg, tr);
        }
    }

    @Override
    public void info(String msg, Throwable tr) {
        info(TAG, msg, tr);
    }

    @Override
    public void warn(String msg) {
        warn(TAG, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    @Override
    @SuppressLint("LogTagMismatch")
    public void warn(String tag, String msg, Throwable tr) {
        if (isLoggable(LEVEL_WARN)) {
            Log.w(tag, msg, tr);
        }
    }

    @Override
    public void warn(String msg, Throwable tr) {
        warn(TAG, msg, tr);
    }

    @Override
    public void error(String msg) {
        error(TAG, msg);
    }

    @Override
    public void error(String tag, String msg) {
        error(tag, msg, null);
    }

    @Override
    @SuppressLint("LogTagMismatch")
    public void error(String tag, String msg, Throwable tr) {
        if (isLoggable(LEVEL_ERROR)) {
            Log.e(tag, msg, tr);
        }
    }

    @Override
    public void error(String msg, Throwable tr) {
        error(TAG, msg, tr);
    }
}
