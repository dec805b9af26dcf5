/*
 * Handles the prepare reply for a PublishUploader. It stores the upload info, writes the server
 * works id into the local record, and then either finishes at once or starts the page chain. A
 * null reply shows a delayed failure message and reports STATE_FAILED with zero progress.
 */
package cn.qualelor.cartoon.model;

import cn.qualelor.cartoon.bean.PrepareUploadInfo;
import cn.qualelor.cartoon.request.PrepareUploadTask;

class UploadInfoCallback implements PrepareUploadTask.UploadPrepareListener {
    final PublishUploader uploader;

    UploadInfoCallback(PublishUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void onPrepared(PrepareUploadInfo info) {
        if (info != null) {
            uploader.state = PublishUploader.STATE_PREPARED;
            uploader.uploadInfo = info;
            uploader.appDataDao.updateUploadWorksId(uploader.uploadId, String.valueOf(uploader.uploadInfo.getWorks_id()));

            // The server can report the work as already uploaded, which skips every page upload.
            if (uploader.uploadInfo.isUpSuccess()) {
                uploader.runSuccessTask();
            } else {
                if (uploader.progressCallback != null) {
                    // One share of n + 1 counts as the prepare step. With 4 pages the first report
                    // is 0.2, sent with STATE_PREPARED.
                    double percent = 1 / (double) (uploader.uploadInfo.getPage_count() + 1);
                    uploader.progressCallback.onProgress(uploader.state, percent);
                }

                uploader.startUploadingPages();
            }
        } else {
            uploader.showDelayedMessage("上传失败");
            if (uploader.progressCallback != null) {
                uploader.progressCallback.onProgress(PublishUploader.STATE_FAILED, 0);
            }
        }
    }
}
