/*
 * Appends each call, with handleBackKey's activity class name and mode, to the shared RECORDED
 * list.
 */
package org.qnt;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the org.qnt SDK that the splash screen starts and hands its back key to (its
 * service can't be had here). It shows nothing and records each call in {@link #RECORDED}.
 */
public class Wz {

    /** Every call received, oldest first. */
    public static final List<String> RECORDED = Collections.synchronizedList(new ArrayList<String>());

    public static void start(Context context) {
        RECORDED.add("start");
    }

    public static void handleBackKey(Context context, Activity activity, int mode) {
        RECORDED.add("handleBackKey:" + activity.getClass().getSimpleName() + "," + mode);
    }
}
