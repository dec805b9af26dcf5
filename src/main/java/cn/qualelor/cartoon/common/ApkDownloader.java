/*
 * Runs an app update in steps on one object. showNotice asks the user, and onUpdateConfirmed
 * builds a progress dialog and starts a worker thread that calls download. download reports back
 * through handler with message codes for progress and completion. The worker writes progress,
 * downloadedSize and totalSize and reads cancelled, which the progress callback hands back to
 * FileDownloader so a stop ends the transfer. onDownloadFinished then looks for the package under
 * its fixed name and passes it to the installer.
 */
package cn.qualelor.cartoon.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;

import java.io.File;

/**
 * Offers a new version of the app, downloads its package into AppSettings.PACKAGE_DIR with a
 * progress dialog that can stop it, and then opens the package for installing. DownloadHandler
 * shows the progress on the thread that made this object.
 */
public class ApkDownloader {

    final Context context;
    final String apkUrl;
    final String apkName;
    final DownloadHandler handler;

    Dialog downloadDialog;
    ProgressBar progressBar;
    TextView progressText;
    int progress;
    /**
     * These start at "0" so the progress text has values before the first chunk arrives.
     */
    String downloadedSize = "0";
    String totalSize = "0";
    /**
     * volatile because it is changed outside the worker thread while the worker reads it in every
     * progress callback.
     */
    volatile boolean cancelled;

    public ApkDownloader(Context context, String apkUrl, String apkName) {
        this.context = context;
        this.apkUrl = apkUrl;
        this.apkName = apkName;
        this.handler = new DownloadHandler(this);
    }

    /** Shows what the new version brings, with "update now" and "ignore". */
    public void showNotice(String message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.find_new_version)
                .setMessage(message)
                .setPositiveButton(R.string.update_now, new ConfirmClickListener(this))
                .setNegativeButton(R.string.ignore, new DismissClickListener(this))
                .show();
    }

    /** Shows the progress dialog and downloads the package on a thread of its own. */
    void onUpdateConfirmed() {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressText = new TextView(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(progressBar);
        layout.addView(progressText);
        // Cleared before the thread starts, so a stop from an earlier download does not end this
        // one at its first chunk.
        cancelled = false;
        downloadDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.down_loading)
                .setView(layout)
                .setNegativeButton(R.string.cancel, new StopClickListener(this))
                .setOnCancelListener(new StopCancelListener(this))
                .show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                download();
            }
        }).start();
    }

    /** what 0: no storage; 1: progress; 2: done. A stopped or failed download sends nothing more. */
    void download() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            handler.sendEmptyMessage(0);
            return;
        }
        final FileDownloader downloader = new FileDownloader();
        boolean done = downloader.downloadFile(apkUrl, AppSettings.PACKAGE_DIR, apkName, 0,
                new FileDownloader.ProgressListener() {
                    // Running byte count across callbacks; because it lives in the listener, each
                    // download starts from zero.
                    long count;

                    @Override
                    public boolean onProgress(byte[] buffer, int offset, int length, int total) {
                        count += length;
                        // Percent from the running count: 512,000 of 1,024,000 bytes gives 50.
                        // count is a long, so count * 100 does not overflow, and an unknown total
                        // (0 or less) shows 0.
                        progress = total > 0 ? (int) (count * 100 / total) : 0;
                        downloadedSize = FileUtils.formatSize(count);
                        totalSize = FileUtils.formatSize(total);
                        handler.sendEmptyMessage(1);
                        // Handing back cancelled is how a stop from the dialog reaches the
                        // transfer.
                        return cancelled;
                    }
                });
        // Checking cancelled again keeps a download stopped during its last chunk from being
        // reported as done.
        if (done && !cancelled) {
            handler.sendEmptyMessage(2);
        }
    }

    /** Opens the downloaded package with the installer. */
    void onDownloadFinished() {
        File apk = new File(AppSettings.PACKAGE_DIR, apkName);
        if (!apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // Needed because context need not be an Activity, and Android refuses to start an activity
        // from another kind of context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
