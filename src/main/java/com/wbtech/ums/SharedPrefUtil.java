/*
 * Writes string settings into one private preferences file, ums_agent_settings. apply updates the
 * values in memory at once and writes them to disk in the background.
 */
package com.wbtech.ums;

import android.content.Context;
import android.content.SharedPreferences;

/** The UMS settings that the server hands out, kept in the app's preferences. */
public class SharedPrefUtil {

    private final SharedPreferences prefs;

    public SharedPrefUtil(Context context) {
        prefs = context.getSharedPreferences("ums_agent_settings", Context.MODE_PRIVATE);
    }

    public void setValue(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
