/*
 * Checks the app's own version endpoint and shows the update dialogs. startCheck sends a signed
 * ApiRequest whose success and error callbacks are built with this checker. A static checking flag
 * blocks a second check in the meantime. showUpdateDialog hands the Update to
 * UpdatePromptListener. showDownloadDialog shows a progress dialog fed by DownloadReceiver, which
 * turns DownloadService's result codes into progress, completion or failure.
 */
package cn.qualelor.cartoon.update;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.ResultReceiver;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.Update;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.widget.PromptDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新检测类
 * <p>
 *
 */
public class UpdateChecker {
    /**
     * Static, so all instances share it. It is set after execute(), and in this class only
     * DownloadReceiver clears it.
     */
    protected static boolean checking;

    Context context;

    UpdateListener callback;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    public void startCheck() {
        // While a check is running, no new request is sent; the listener only gets
        // onAlreadyChecking.
        if (checking) {
            if (callback != null) {
                callback.onAlreadyChecking();
            }
        } else {

            int userid = AppUtils.getAppContext(context).getUserId();
            ApiRequest request =
                new ApiRequest(context, new UpdateListTypeToken(this).getType(),
                    new UpdateCheckCallback(this));
            request.setErrorListener(new UpdateErrorCallback(this));
            request.setUrl(UrlConfig.versionUserAppUrl);
            request.addParam("userid", userid);
            request.setSignedWithKey(true, "get_version_user_app");
            request.execute();
            checking = true;
        }
    }

    public void showUpdateDialog(Update resp) {
        PromptDialog dialog = new PromptDialog(context, true);
        Resources res = context.getResources();
        StringBuilder buffer = new StringBuilder();
        buffer.append(res.getString(R.string.find_new_version)).append(" ")
            .append(resp.getVersion_name()).append("\n");
        String targetSizeString = FileUtils.formatSize(StringUtils.toLong(resp.getPackage_size()));
        buffer.append(res.getString(R.string.UMTargetSize)).append(" ").append(targetSizeString)
            .append("\n");
        buffer.append(res.getString(R.string.UMUpdateContent)).append("\n");
        buffer.append(resp.getUpdate_log());
        dialog.setPromptText(buffer.toString());
        dialog.setConfirmText(res.getString(R.string.update_now));
        dialog.setCancelText(res.getString(R.string.ignore));
        dialog.setOnPromptListener(new UpdatePromptListener(this, resp));
        dialog.show();
        List<String> urls = new ArrayList<>();
        if(urls == null){
        }
    }

    /**
     * size becomes the progress bar maximum that onDownloadProgress scales into. Both buttons are
     * hidden, and DownloadReceiver cancels the dialog on finish or failure.
     */
    protected void showDownloadDialog(int size) {
        if (progressDialog == null) {
            progressDialog = new PromptDialog(context, true);
        }
        Resources res = context.getResources();
        StringBuilder buffer = new StringBuilder();
        // 下载中,
        buffer.append(res.getString(R.string.down_loading)).append(",");
        // 请稍后...
        buffer.append(res.getString(R.string.please_wait));
        progressDialog.setPromptText(buffer.toString());
        progressDialog.showProgressBar(0, size);
        progressDialog.dismissConfirm();
        progressDialog.dismissCancel();
        progressDialog.setOnPromptListener(new DismissUpdateListener(this));

        progressDialog.show();
    }

    /**
     * Created on the first showDownloadDialog call and reused afterwards.
     */
    private PromptDialog progressDialog;

    /**
     * For example, a maximum of 5,000,000 and value 40 moves the bar to 5,000,000*40/100 =
     * 2,000,000. Calls made before the dialog exists are ignored.
     */
    protected void onDownloadProgress(long value) {
        if (progressDialog != null) {
            long total = progressDialog.getProgressMax();
            long packSize = total * value / 100;
            progressDialog.setProgress((int) packSize);
        }
    }

    public void setCallback(UpdateListener callback) {
        this.callback = callback;
    }

    /**
     * Result codes must match DownloadService: 10086 carries a "progress" percentage, 10087 is
     * sent when the download finishes and 10088 when it fails. Other codes are ignored.
     */
    class DownloadReceiver extends ResultReceiver {

        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        /**
         * Receive results from a completed operation. <p/> <p>Subclasses must implement this to receive whatever result
         * information they have sent to {@link ResultReceiver#send(int, Bundle)}</p>
         *
         * @param resultCode An arbitrary result code, such as a status; meaning depends on the context of the receiver.
         * @param resultData Any additional result information that was supplied with the result.
         */
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // Progress arrives as an int percentage and is scaled to the dialog maximum.
            if (resultCode == 10086) {
                int progress = resultData.getInt("progress");
                UpdateChecker.this.onDownloadProgress(progress);
            } else if (resultCode == 10087) {
                // Both end codes clear the shared checking flag so a new check can start, then
                // close the dialog before notifying the listener.
                UpdateChecker.checking = false;
                UpdateChecker.this.progressDialog.cancel();
                if (callback != null) {
                    callback.onDownloadComplete();
                }
            } else if (resultCode == 10088) {
                UpdateChecker.checking = false;
                UpdateChecker.this.progressDialog.cancel();
                if (callback != null) {
                    callback.onDownloadFailed();
                }
            }
        }
    }

    /**
     * onAlreadyChecking comes from startCheck, while onDownloadComplete and onDownloadFailed come
     * from DownloadReceiver.
     */
    public interface UpdateListener {
        void onUpdateCheckStart();

        void onNoUpdate();

        void onDownloadComplete();

        void onDownloadFailed();

        void onAlreadyChecking();
    }
}
