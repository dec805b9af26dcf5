/*
 * Dispatches download status messages to the owning ApkDownloader's UI: 0 dismisses the dialog and
 * shows an SD card toast, 1 refreshes progress, 2 dismisses the dialog and calls
 * onDownloadFinished; other codes are ignored.
 */
package cn.qualelor.cartoon.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {

    DownloadHandler(ApkDownloader apkDownloader) {
        owner = apkDownloader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            owner.downloadDialog.dismiss();
            Toast.makeText(owner.context, "无法下载安装文件，请检查SD卡是否挂载", 3000).show();
            break;
        case 1:
            // Values are read straight from the owner's fields, so the sender must update
            // progress, downloadedSize and totalSize before posting code 1; the text reads
            // "downloaded/total".
            owner.progressBar.setProgress(owner.progress);
            owner.progressText.setText((new StringBuilder(String.valueOf(owner.downloadedSize)))
                    .append("/").append(owner.totalSize).toString());
            break;
        case 2:

            owner.downloadDialog.dismiss();
            owner.onDownloadFinished();
            break;
        default:
            break;
        }
    }

    final ApkDownloader owner;
}
