/*
 * Adapter that feeds FileDownloader chunk callbacks into a DownloadTask's progress and cancel
 * state.
 */
package cn.qualelor.cartoon.update;

import cn.qualelor.cartoon.common.FileDownloader;

class DownloadProgressHandler implements FileDownloader.ProgressListener {
    final UpdateController.DownloadTask task;
    DownloadProgressHandler(UpdateController.DownloadTask task) {
        this.task = task;
    }

    @Override
    public boolean onProgress(byte[] buffer, int off, int len, int total) {
        // Adds each chunk length to the task's running byte count and publishes it, then hands the
        // controller's cancel flag back to FileDownloader.
        this.task.progress += len;
        task.postProgress((long) this.task.progress);
        return this.task.isDownloadCancelled();
    }
}
