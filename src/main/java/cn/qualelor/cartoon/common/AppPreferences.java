/*
 * Reads and writes strings in the default shared preferences; every instance opens the same store,
 * so a value put through one instance is read through any other.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Text values kept in the app's shared preferences (the chat server's key, token and user). */
public class AppPreferences {

    private final SharedPreferences prefs;

    private AppPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }

    public String get(String key) {
        // Returns null when the key was never put.
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        // commit writes to disk before returning, and its success flag is dropped.
        prefs.edit().putString(key, value).commit();
    }
}
