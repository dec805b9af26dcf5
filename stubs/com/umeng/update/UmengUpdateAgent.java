package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Stand-in for the Umeng update agent. No update server can be reached here, so a check answers,
 * on the main thread, with status 1 (the error that the app's listener handles) and no response,
 * and a download ends with status 1 (failed). Ignored versions are kept in the app's preferences.
 */
public class UmengUpdateAgent {

    private static final String PREFS = "umeng_update";

    private static UmengUpdateListener updateListener;
    private static UmengDownloadListener downloadListener;
    public static boolean autoPopup = true;
    public static boolean onlyWifi = true;
    public static boolean deltaUpdate = true;

    public static void setDefault() {
        autoPopup = true;
        onlyWifi = true;
        deltaUpdate = true;
        updateListener = null;
        downloadListener = null;
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    public static void setUpdateOnlyWifi(boolean wifiOnly) {
        onlyWifi = wifiOnly;
    }

    public static void setDeltaUpdate(boolean delta) {
        deltaUpdate = delta;
    }

    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // In this stub this always gives status 1 and a null response without asking any
                // server; the Umeng agent answers after checking its update server.
                listener.onUpdateReturned(1, null);
            }
        });
    }

    public static void startDownload(Context context, UpdateResponse response) {
        final UmengDownloadListener listener = downloadListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // In this stub the download always ends at once with status 1 and no path; the
                // Umeng agent downloads the package and reports its progress.
                listener.OnDownloadStart();
                listener.OnDownloadEnd(1, null);
            }
        });
    }

    public static File downloadedFile(Context context, UpdateResponse response) {
        if (response == null || response.version == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "update-" + response.version + ".apk");
        return file.exists() ? file : null;
    }

    public static void startInstall(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void ignoreUpdate(Context context, UpdateResponse response) {
        if (response != null) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString("ignore", response.version).apply();
        }
    }

    public static boolean isIgnore(Context context, UpdateResponse response) {
        return response != null && response.version != null && response.version.equals(
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("ignore", null));
    }
}
