/*
 * Records the app's analytics calls as strings in one shared list. init also stores the server
 * address and app key in UmsConstants and AppInfo. The three setters only keep their values in
 * static fields, and every other call goes through record.
 */
package com.wbtech.ums;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the UMS analytics agent (its statistics server can't be had here), written from
 * the app's calls: init keeps the server address and app key for the classes beside it, and every
 * report is recorded, as "name:arguments", in {@link #RECORDED}; nothing is sent.
 */
public class UmsAgent {

    public enum LogLevel { Verbose, Debug, Info, Warn, Error }

    public enum SendPolicy { POST_NOW, POST_ONSTART, POST_INTERVAL }

    /** Every call received, oldest first. */
    public static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<String>());

    public static boolean debugEnabled;
    public static LogLevel debugLevel = LogLevel.Info;
    public static SendPolicy reportPolicy = SendPolicy.POST_NOW;

    /**
     * The entry is the call name, a colon before the first argument and commas between the rest.
     * record("onEvent", "share", "top", "{}") gives onEvent:share,top,{}, and a call with no
     * arguments is its bare name with no colon.
     */
    private static void record(String call, Object... args) {
        StringBuilder sb = new StringBuilder(call);
        String sep = ":";
        for (Object arg : args) {
            // Each argument goes through StringBuilder.append(Object), so a null argument shows as
            // null.
            sb.append(sep).append(arg);
            sep = ",";
        }
        // Collections.synchronizedList serializes adds from several threads. Code that iterates
        // the list must still hold the list's lock.
        RECORDED.add(sb.toString());
    }

    /**
     * The two statics are written before the call is recorded, so AppInfo.getAppKey and
     * UmsConstants.BASE_URL hold these values from this call on.
     */
    public static void init(Context context, String serverUrl, String appKey) {
        UmsConstants.BASE_URL = serverUrl;
        AppInfo.appKey = appKey;
        record("init", serverUrl, appKey);
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setDebugLevel(LogLevel level) {
        debugLevel = level;
    }

    /**
     * The three setters only change static fields and are not recorded.
     */
    public static void setDefaultReportPolicy(Context context, SendPolicy policy) {
        reportPolicy = policy;
    }

    public static void update(Context context) {
        record("update");
    }

    public static void updateOnlineConfig(Context context) {
        record("updateOnlineConfig");
    }

    public static void onResume(Context context) {
        // Pages are recorded by the activity's simple class name, so a call from MainActivity
        // gives onResume:MainActivity.
        record("onResume", context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("onPause", context.getClass().getSimpleName());
    }

    public static void onFragmentResume(Context context, String pageName) {
        record("onFragmentResume", pageName);
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, String label, String json) {
        record("onEvent", eventId, label, json);
    }

    public static void bindUserIdentifier(Context context, String userId) {
        record("bindUserIdentifier", userId);
    }

    public static void postTags(Context context, String tags) {
        record("postTags", tags);
    }
}
