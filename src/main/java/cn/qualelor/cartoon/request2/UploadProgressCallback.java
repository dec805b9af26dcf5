/*
 * Relays OSS upload progress to ImageUploader's progressListener as a whole percent from
 * calcPercent; for example, 300 of 1200 bytes reports 25. With no listener set, updates are
 * dropped.
 */
package cn.qualelor.cartoon.request2;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

class UploadProgressCallback implements OSSProgressCallback<PutObjectRequest> {
    final ImageUploader manager;

    UploadProgressCallback(ImageUploader manager) {
        this.manager = manager;
    }

    @Override
    public void onProgress(PutObjectRequest request, long all_get, long total) {
        int percent = manager.calcPercent(all_get, total);

        if (manager.progressListener != null) {
            manager.progressListener.onProgress(percent);
        }
    }
}
