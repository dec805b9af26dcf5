/*
 * Logging contract with numeric levels ordered by severity, from LEVEL_ALL 1 to LEVEL_OFF 8.
 * LogImpl emits a message when its configured level is at or below the message's level, so
 * LEVEL_OFF silences every severity method. Each severity offers four overloads that combine an
 * optional tag and an optional throwable.
 */
package com.microquation.linkedme.android.log;

/**
 * 日志
 */

public interface Logger {
    /** 全部 */
    int LEVEL_ALL = 1;
    /**
     * Values 2 through 7 equal android.util.Log's priority constants, so they can be passed
     * straight to Log.println.
     */
    int LEVEL_VERBOSE = 2;
    int LEVEL_DEBUG = 3;
    int LEVEL_INFO = 4;
    int LEVEL_WARN = 5;
    int LEVEL_ERROR = 6;
    int LEVEL_ASSERT = 7;
    /** 不输出任何内容 */
    int LEVEL_OFF = 8;

    int getLevel();

    void setLevel(int level);

    void printLog(int level, String tag, String msg, Throwable tr);

    /**
     * force asks the implementation to print regardless of isLoggable.
     */
    void printLog(int level, String tag, String msg, Throwable tr, boolean force);

    void verbose(String msg);

    void verbose(String tag, String msg);

    void verbose(String tag, String msg, Throwable tr);

    void verbose(String msg, Throwable tr);

    void debug(String msg);

    void debug(String tag, String msg);

    void debug(String tag, String msg, Throwable tr);

    void debug(String msg, Throwable tr);

    boolean isLoggable(int level);

    void info(String msg);

    void info(String tag, String msg);

    void info(String tag, String msg, Throwable tr);

    void info(String msg, Throwable tr);

    void warn(String msg);

    void warn(String tag, String msg);

    void warn(String tag, String msg, Throwable tr);

    void warn(String msg, Throwable tr);

    void error(String msg);

    void error(String tag, String msg);

    void error(String tag, String msg, Throwable tr);

    void error(String msg, Throwable tr);
}
