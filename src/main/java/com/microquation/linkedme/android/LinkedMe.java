/*
 * Keeps one shared object that holds a link-handled flag and appends each tracking event, as
 * "name:data" text, to a static synchronized list; nothing leaves the process.
 */
package com.microquation.linkedme.android;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the LinkedME deep-link SDK's entry point (its link service can't be had here),
 * written from the callers beside it: it keeps whether the current link was handled, and records
 * the tracking events it is given, as "name:data", in {@link #TRACKED}; nothing is sent.
 */
public class LinkedMe {

    public static final String TAG = "LinkedME";

    private static final LinkedMe INSTANCE = new LinkedMe();

    /** Every tracking event received, oldest first. */
    public static final List<String> TRACKED = Collections.synchronizedList(new ArrayList<String>());

    /**
     * A plain unsynchronized field that starts false.
     */
    private boolean linkHandled;

    public static LinkedMe getInstance() {
        return INSTANCE;
    }

    public boolean isLinkHandled() {
        return linkHandled;
    }

    public void setLinkHandled(boolean handled) {
        linkHandled = handled;
    }

    public void trackEvent(String name, JSONObject data, Context context) {
        // data becomes text through string concatenation, so a null JSONObject gives "name:null";
        // the context is not used.
        TRACKED.add(name + ":" + data);
    }
}
