package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics agent (no analytics service can be reached here). Written from
 * the app's calls: it sends nothing and records each call, as "name:arguments", in {@link #RECORDED}.
 */
public class MobclickAgent {

    /** Every call received, oldest first. */
    public static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<String>());

    private static void record(String call, Object... args) {
        StringBuilder sb = new StringBuilder(call);
        String sep = ":";
        for (Object arg : args) {
            sb.append(sep).append(arg);
            sep = ",";
        }
        RECORDED.add(sb.toString());
    }

    public static void openActivityDurationTrack(boolean track) {
        record("openActivityDurationTrack", track);
    }

    /**
     * Umeng's agent fetches the app's online parameters from its server here. This stub fetches
     * nothing, ignores the context and records just "updateOnlineConfig".
     */
    public static void updateOnlineConfig(Context context) {
        record("updateOnlineConfig");
    }

    /**
     * Umeng's agent starts timing the session of the resumed screen here, and onPause ends it.
     * This stub only records the call name with the context's simple class name, so a resume from
     * an activity class named Home is kept as "onResume:Home".
     */
    public static void onResume(Context context) {
        record("onResume", context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("onPause", context.getClass().getSimpleName());
    }

    public static void onPageStart(String page) {
        record("onPageStart", page);
    }

    public static void onPageEnd(String page) {
        record("onPageEnd", page);
    }

    public static void onKillProcess(Context context) {
        record("onKillProcess");
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        record("onEvent", eventId, attributes);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
        record("onEventValue", eventId, attributes, value);
    }

    public static void reportError(Context context, Throwable error) {
        record("reportError", error);
    }

    public static void reportError(Context context, String error) {
        record("reportError", error);
    }

    public static void onProfileSignIn(String id, String provider) {
        record("onProfileSignIn", id, provider);
    }

    public static void onProfileSignOff() {
        record("onProfileSignOff");
    }
}
