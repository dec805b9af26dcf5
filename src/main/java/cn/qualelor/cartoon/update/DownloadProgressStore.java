/*
 * Persists two numbers per package url in a private preferences file, with the url as part of each
 * key, so a partial download can be resumed. Both readers return 0 when nothing was saved for that
 * url.
 */
package cn.qualelor.cartoon.update;

import android.content.Context;
import android.content.SharedPreferences;

/** The downloaded and total length of each package url, kept so that DownloadService can resume. */
class DownloadProgressStore {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("update_download", Context.MODE_PRIVATE);
    }

    static long getDownloadedLength(Context context, String url) {
        return prefs(context).getLong("downloaded_" + url, 0);
    }

    static void saveDownloadedLength(Context context, String url, long length) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after already sees the new length.
        prefs(context).edit().putLong("downloaded_" + url, length).apply();
    }

    static long getTotalLength(Context context, String url) {
        return prefs(context).getLong("total_" + url, 0);
    }

    static void saveTotalLength(Context context, String url, long length) {
        prefs(context).edit().putLong("total_" + url, length).apply();
    }
}
