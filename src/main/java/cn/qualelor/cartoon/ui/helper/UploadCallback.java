/*
 * An OSS completion callback that PicUploader.uploadAt creates for one put, with the temp-key
 * flag, the local path and the reply code. The untyped interface methods cast to the PutObject
 * types and forward to onPutComplete or onPutError. On error an UploadFailureNotifier is posted to
 * the uploader's Activity, so the listener is told about the failure on the UI thread.
 */
package cn.qualelor.cartoon.ui.helper;

import android.app.Activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class UploadCallback implements OSSCompletedCallback {
    final PicUploader owner;
    /**
     * These come from uploadAt: whether isUploadable chose the plaza/temp key, and the file the
     * put read.
     */
    final boolean isTemp;
    final String path;
    /**
     * The reply code that started this upload; a code of 75 stops the failure notifier from
     * calling onFailure.
     */
    final int code;

    UploadCallback(PicUploader picUploader, boolean isTemp, String path, int updateCode) {
        this.owner = picUploader;
        this.isTemp = isTemp;
        this.path = path;
        this.code = updateCode;
    }

    public void onFailure(OSSRequest request, ClientException clientException, ServiceException e) {
        onPutError((PutObjectRequest)request, clientException, e);
    }

    public void onSuccess(OSSRequest request, OSSResult result) {
        onPutComplete((PutObjectRequest)request, (PutObjectResult)result);
    }

    public void onPutComplete(PutObjectRequest request, PutObjectResult result) {
        if (this.isTemp && !me.nereo.multi_image_selector.MimeTypes.isGifPath(this.path)) {
        }
    }

    /**
     * The exceptions are not examined, and the uploader's context must be an Activity for the
     * cast.
     */
    public void onPutError(PutObjectRequest request, ClientException clientException, ServiceException e) {
        ((Activity) this.owner.context).runOnUiThread(new UploadFailureNotifier(this));
    }
}
