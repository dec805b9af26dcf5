/*
 * Continues a PublishUploader's page chain after each image upload, reporting progress and asking
 * for the next index. A status of 0 ends the chain through the success task, and onFinished ends
 * it through the failure task.
 */
package cn.qualelor.cartoon.model;

import cn.qualelor.cartoon.bean.PrepareUploadInfo;
import cn.qualelor.cartoon.request.ImageUploadTask;

class UploadPageCallback implements ImageUploadTask.UploadCallback {
    final PublishUploader uploader;
    final PrepareUploadInfo info;
    final int nextIndex;
    final int count;

    UploadPageCallback(PublishUploader uploader, PrepareUploadInfo info, int nextIndex, int count) {
        this.uploader = uploader;
        this.info = info;
        this.nextIndex = nextIndex;
        this.count = count;
    }

    @Override
    public void onUploaded(int page, int status) {
        if (status == 0){
            uploader.runSuccessTask();
        }
        else {
            if (uploader.progressCallback != null) {
                // The fraction is p / (n + 1), so page 2 of 4 gives 0.4, on the same scale as the
                // prepare report.
                double percent = page / (double) (uploader.uploadInfo.getPage_count() + 1);
                uploader.progressCallback.onProgress(uploader.state, percent);
            }

            // A nextIndex past the last page makes uploadPageAt mark the upload done.
            uploader.uploadPageAt(info, nextIndex, count);
        }
    }

    @Override
    public void onFinished() {
        uploader.runFailureTask();
    }
}
