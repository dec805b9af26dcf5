/*
 * Drives the in-app update flow on the UI side. startUpdate asks AppUpdateTask for the newest
 * version, and UpdateEventForwarder routes the answer into checkNewVersion, onUpdateMessage or
 * onUpdateError. A prompt dialog then lets the user start a download, which runs in DownloadTask
 * off the UI thread, writes the file under AppSettings.PACKAGE_DIR and posts progress to a dialog.
 * A successful result opens an install prompt that launches the package installer. The fields
 * updating, state and cancelled are shared by all these steps, and every path ends in
 * finishUpdate.
 */
package cn.qualelor.cartoon.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Message;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileDownloader;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.model.CartoonItem;
import cn.qualelor.cartoon.request.AppUpdateTask;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.io.File;
import java.io.IOException;

public class UpdateController {

    /**
     * State moves from idle to checking in startUpdate, to downloading in startDownload, and back
     * to idle in handleDownloadResult or finishUpdate.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_CHECKING = 1;
    public static final int STATE_DOWNLOADING = 2;

    protected Activity activity;
    protected AppContext context;
    protected UpdateListener listener;
    protected PromptDialog progressDialog;
    protected PromptDialog installDialog;

    /**
     * Written on the UI thread by DownloadCancelListener and finishUpdate, and read on the
     * download thread through DownloadTask.isDownloadCancelled, hence volatile.
     */
    protected volatile boolean cancelled;
    /**
     * True from startUpdate until finishUpdate; checkNewVersion shows no dialog once it is false.
     */
    protected boolean updating;
    protected int state;

    public UpdateController(Activity activity) {
        this.state = STATE_IDLE;
        attachActivity(activity);
    }

    protected void attachActivity(Activity activity) {
        this.activity = activity;
        // Resources and version info are read from the app context resolved here, not from the
        // activity.
        this.context = AppUtils.getAppContext((Context) activity);
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isUpdating() {
        return updating;
    }

    public void startUpdate() {
        updating = true;
        state = STATE_CHECKING;
        // Passes the installed version code and name to AppUpdateTask; its callbacks come back
        // through UpdateEventForwarder.
        requestVersion(context.getVersionCode(), context.getVersionName());
    }

    protected void requestVersion(int versionCode, String versionName) {
        new AppUpdateTask(activity, versionCode, versionName, new UpdateEventForwarder(this)).start2();
    }

    /**
     * Any plain response message ends the update once the listener has seen it.
     */
    protected void onUpdateMessage(Message msg, CartoonItem data) {
        if (listener != null) {
            listener.onMessage(msg, data);
        }
        this.finishUpdate();
    }

    protected void checkNewVersion(CartoonItem currentVersion, CartoonItem newVersion) {
        boolean shouldIntercept = listener != null &&
                listener.shouldInterceptUpdate(currentVersion, newVersion);

        // updating is checked too, so a result that arrives after finishUpdate shows nothing.
        if (!shouldIntercept && updating) {
            this.showUpdateDialog(currentVersion, newVersion);
        }
    }

    protected void onUpdateError(CartoonItem touch) {
        if (listener != null){
            listener.onError(touch);
        }
        this.finishUpdate();
    }

    /**
     * Builds text from the current-version label and title on one line, then the new-version label
     * and title, then the new version's author on a third line only when that string is non-empty.
     */
    public void showUpdateDialog(CartoonItem currentVersion, CartoonItem newVersion) {
        PromptDialog dialog = new PromptDialog(activity, true);
        Resources res = this.context.getResources();
        String prompt = res.getString(R.string.cur_version) + " " + currentVersion.getTitle() + "\n";
        prompt += res.getString(R.string.find_new_version);
        prompt += " " + newVersion.getTitle();
        if (newVersion.getAuthor() != null && !newVersion.getAuthor().isEmpty()) {
            prompt += "\n";
            prompt += newVersion.getAuthor();
        }
        dialog.setPromptText(prompt);
        dialog.setConfirmText(res.getString(R.string.update_now));
        dialog.setCancelText(res.getString(R.string.ignore));
        dialog.setOnPromptListener(new UpdateConfirmListener(this, currentVersion, newVersion));
        dialog.show();
    }

    /**
     * While downloading, only the cancel flag is raised and state stays downloading, so the
     * download callback returns true at its next chunk. In any other state the flag is cleared and
     * the controller returns to idle.
     */
    public void finishUpdate() {
        updating = false;
        if (state == STATE_DOWNLOADING) {
            cancelled = true;
        } else {
            cancelled = false;
            state = STATE_IDLE;
        }
    }

    protected void notifyUpdateAvailable(CartoonItem currentVersion, CartoonItem newVersion) {
        if (listener != null) {
            listener.onUpdateStart(currentVersion, newVersion);
        }
    }

    protected void startDownload(CartoonItem currentVersion, CartoonItem newVersion) {
        // State is set first so that a finishUpdate during the download raises the cancel flag
        // instead of resetting to idle.
        state = STATE_DOWNLOADING;
        progressDialog = new PromptDialog(activity, true);

        Resources res = context.getResources();
        String warnning = res.getString(R.string.down_loading) + "," + res.getString(R.string.please_wait);
        progressDialog.setPromptText(warnning);
        // The bar's maximum is the new version's chapter count.
        progressDialog.showProgressBar(0, newVersion.getChapterCount());
        // Only the cancel button remains, wired to DownloadCancelListener.
        progressDialog.dismissConfirm();
        progressDialog.setOnPromptListener(new DownloadCancelListener(this));

        // execute runs download on a background thread and delivers progress and the result on the
        // UI thread.
        new DownloadTask().execute(newVersion);
        if (listener != null) {
            listener.onDownloadStart(currentVersion, newVersion);
        }
        progressDialog.show();
    }

    protected void updateProgress(long value) {
        // The running total is cast to int for the progress bar.
        this.progressDialog.setProgress((int) value);
        if (listener != null) {
            listener.onProgress(value);
        }
    }

    /**
     * Runs on the UI thread from onPostExecute. Any status other than 1 counts as failure,
     * including 0 for a rejected file name or a failed transfer.
     */
    protected void handleDownloadResult(DownloadResult result) {
        if (result.status == 1) {
            onDownloadSucceeded(result);
        } else {
            onDownloadFailed(result);
        }
        // State goes to idle before finishUpdate, so that call clears the cancel flag rather than
        // setting it.
        state = STATE_IDLE;
        progressDialog.cancel();
        this.finishUpdate();
    }

    protected void onDownloadFailed(DownloadResult result) {
        if (this.listener != null) {
            this.listener.onDownloadFailed(result.version);
        }
    }

    protected void onDownloadSucceeded(DownloadResult result) {
        if (this.listener != null) {
            this.listener.onDownloadSucceeded(result.version);
        }
        // The install prompt is shown only after a successful download.
        showInstallDialog(result.version);
    }

    protected void showInstallDialog(final CartoonItem newVersion) {
        installDialog = new PromptDialog(activity, true);
        Resources res = this.context.getResources();
        String warnning = res.getString(R.string.down_load_end) + "," + res.getString(R.string.is_need_install);
        installDialog.setPromptText(warnning);
        installDialog.setConfirmText(res.getString(R.string.install));
        installDialog.setOnPromptListener(new InstallPromptListener(this, newVersion));
        installDialog.show();
    }

    protected void installApk(final CartoonItem newVersion) {
        // The file name comes from getLastChapter and must resolve inside the package directory;
        // otherwise nothing is launched and no listener is told.
        if (!isInPackageDir(newVersion.getLastChapter())) {
            return;
        }
        if (this.listener != null) {
            this.listener.onInstallStart(newVersion);
        }
        // Opens the downloaded file with the APK MIME type so the system package installer handles
        // it, and NEW_TASK starts that as a separate task.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(AppSettings.PACKAGE_DIR, newVersion
                .getLastChapter())), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }

    protected void notifyInstallCancelled(final CartoonItem newVersion) {
        if (this.listener != null) {
            this.listener.onInstallCancelled(newVersion);
        }
    }

    /**
     * For a PACKAGE_ADDED broadcast, the data string has the form package:<name>, so substring(8)
     * drops the eight-character scheme prefix. When the added package is this app, a file in the
     * package directory named after the package is deleted if present, and true is returned even
     * when no such file existed.
     */
    public static boolean handlePackageAdded(Context context, final Intent intent) {
        boolean deleted = false;
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED") &&
                intent.getDataString().substring(8).equals(context.getPackageName())) {
            File file = new File(AppSettings.PACKAGE_DIR, context.getPackageName());
            if (file.exists()) {
                file.delete();
            }
            deleted = true;
        }
        return deleted;
    }

    public static boolean clearUpdateDir(Context context) {
        // Returns true whatever deleteDirectory does.
        FileUtils.deleteDirectory(AppSettings.PACKAGE_DIR);
        return true;
    }

    /**
     * Rejects null or empty names, then compares canonical paths. With base /pkg, the name app.apk
     * gives /pkg/app.apk and passes, while ../x.apk resolves to /x.apk and fails. The separator is
     * appended so a sibling such as /pkg2 does not match and the base itself never passes. Any I/O
     * error while resolving counts as outside.
     */
    private static boolean isInPackageDir(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            File base = new File(String.valueOf(AppSettings.PACKAGE_DIR)).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    protected class DownloadTask extends AsyncTask<CartoonItem, Long, DownloadResult> {
        protected float downloaded;
        /**
         * Running byte total, increased by DownloadProgressHandler for each chunk.
         */
        protected float progress;

        @Override
        protected DownloadResult doInBackground(CartoonItem... versions) {
            return this.download(versions);
        }

        @Override
        protected void onCancelled(final DownloadResult result) {
            // After a cancel, AsyncTask calls this instead of onPostExecute, so
            // handleDownloadResult does not run.
            this.finishCancelled(result);
        }

        @Override
        protected void onPostExecute(final DownloadResult result) {
            this.onResult(result);
        }

        @Override
        protected void onProgressUpdate(final Long... values) {
            this.reportProgress(values);
        }

        // status: -1 not finished, 1 downloaded, 0 failed
        protected DownloadResult download(CartoonItem... versions) {
            // Only the first version is downloaded: its cover field is used as the URL and its
            // last-chapter field as the target file name.
            CartoonItem version = versions[0];
            DownloadResult result = new DownloadResult();
            result.version = version;
            result.status = -1;
            String downloadUrl = version.getCover();
            // The name is checked before any network access, so a name that escapes the package
            // directory fails with status 0.
            if (!isInPackageDir(version.getLastChapter())) {
                result.status = 0;
                return result;
            }
            // DownloadProgressHandler links this transfer to the task's byte count and to the
            // controller's cancel flag.
            if(new FileDownloader().downloadFile(downloadUrl, AppSettings.PACKAGE_DIR,
                    version.getLastChapter(), 0, new DownloadProgressHandler(this))) {
                result.status = 1;
            } else {
                result.status = 0;
            }
            return result;
        }

        protected void reportProgress(final Long... values) {
            super.onProgressUpdate(values);
            // Only the first value is used, because each publish carries a single running total.
            long val = values[0];
            updateProgress(val);
        }

        protected void finishCancelled(final DownloadResult result) {
            super.onCancelled(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        protected void onResult(final DownloadResult result) {
            super.onPostExecute(result);
            handleDownloadResult(result);
        }

        // Lets the download callback publish progress and read the cancel flag.
        void postProgress(long value) {
            publishProgress(value);
        }

        /**
         * Reads the outer controller's volatile flag, which the cancel button or finishUpdate
         * sets.
         */
        boolean isDownloadCancelled() {
            return cancelled;
        }
    }

    protected static class DownloadResult {
        public CartoonItem version;
        public int status;
    }

    /**
     * Observer for every stage of the flow; each call site checks for a null listener first, so
     * setting none is allowed.
     */
    public interface UpdateListener {
        void onUpdateStart(CartoonItem currentVersion, CartoonItem newVersion);

        /**
         * Returning true stops checkNewVersion from showing the update dialog, and the controller
         * then stays in the checking state until something calls finishUpdate.
         */
        boolean shouldInterceptUpdate(CartoonItem currentVersion, CartoonItem newVersion);

        void onDownloadStart(CartoonItem currentVersion, CartoonItem newVersion);

        void onMessage(Message msg, CartoonItem data);

        /**
         * Receives the same running byte count that is passed to the progress bar.
         */
        void onProgress(long progress);

        void onDownloadFailed(CartoonItem version);

        void onDownloadSucceeded(CartoonItem version);

        void onInstallStart(CartoonItem version);

        void onUpdateCancelled(CartoonItem currentVersion, CartoonItem newVersion);

        void onInstallCancelled(CartoonItem version);

        void onError(CartoonItem result);
    }
}
