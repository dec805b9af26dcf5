/*
 * Forwards OSS put progress for one PicUploader picture to the uploader's progressDialog. The
 * untyped onProgress casts the request and passes the byte counts, this picture's index and the
 * list size to calcPercent.
 */
package cn.qualelor.cartoon.ui.helper;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.List;

class PutProgressCallback implements OSSProgressCallback {
    final PicUploader owner;
    final int index;
    final List pictures;

    PutProgressCallback(PicUploader picUploader, int index, List list) {
        this.owner = picUploader;
        this.index = index;
        this.pictures = list;
    }

    public void onProgress(Object request, long currentSize, long totalSize) {
        onPutProgress((PutObjectRequest)request, currentSize, totalSize);
    }

    public void onPutProgress(PutObjectRequest request, long currentSize, long totalSize) {
        // For index 0 of 2 pictures at 30 of 60 bytes, the result is (0 + 0.5) / 2, shown as 25.
        int gs = this.owner.calcPercent(currentSize, totalSize, this.index, this.pictures.size());
        // progressDialog must be assigned before the upload starts, because it is used without a
        // null check.
        this.owner.progressDialog.setProgress(gs);
    }
}
