/*
 * A Runnable that FileDownloadCallback posts to the UI thread after a download error; it calls the
 * uploader's uploadCallback.onFailed when a callback is set and the code is not 75.
 */
package cn.qualelor.cartoon.ui.helper;

class DownloadFailureNotifier implements Runnable {
    final FileDownloadCallback owner;

    DownloadFailureNotifier(FileDownloadCallback fileDownloadCallback) {
        this.owner = fileDownloadCallback;
    }

    public void run() {
        if (this.owner.owner.uploadCallback != null
                && this.owner.code != 75) {
            this.owner.owner.uploadCallback.onFailed();
        }
    }
}
