/*
 * Forwards OSS put progress for one OssUploader picture to its loadingDialog. The untyped
 * onProgress casts the request and passes the byte counts, this picture's index and the list size
 * to computeProgress.
 */
package cn.qualelor.cartoon.ui.helper;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.ArrayList;

class UploadProgressCallback implements OSSProgressCallback {
    final OssUploader owner;
    final int index;
    final ArrayList pictures;

    UploadProgressCallback(OssUploader ossUploader, int index, ArrayList arrayList) {
        this.owner = ossUploader;
        this.index = index;
        this.pictures = arrayList;
    }

    public void onProgress(Object request, long currentSize, long totalSize) {
        onUploadProgress((PutObjectRequest)request, currentSize, totalSize);
    }

    public void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // The percent comes from the owner's computeProgress, using this picture's index and the
        // list size as the total count.
        int percent = this.owner.computeProgress(currentSize, totalSize, this.index, this.pictures.size());
        // loadingDialog must be assigned before uploads start, because it is used without a null
        // check.
        this.owner.loadingDialog.setProgress(percent);
    }
}
