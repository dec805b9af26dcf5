/*
 * Receives the outcome of ImageUploader's asynchronous OSS put. On success it builds the picture
 * URL by appending the uploaded object key to the voucher's picture head and passes it to
 * onPrimary. On a client or service failure it calls onSecondary with an empty string. The voucher
 * is the one passed to upload, not the uploader's stored one.
 */
package cn.qualelor.cartoon.request2;

import android.text.TextUtils;

import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.callback.TextActionListener;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

class UploadResultCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final OssVoucherInfo voucher;
    final TextActionListener callback;
    final ImageUploader manager;

    UploadResultCallback(final ImageUploader manager, TextActionListener callback, OssVoucherInfo voucherInfo) {
        this.manager = manager;
        this.callback = callback;
        this.voucher = voucherInfo;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        notifySuccess(request, result);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        notifyFailure(request, clientExcepion, serviceException);
    }

    public void notifySuccess(PutObjectRequest request, PutObjectResult result) {
        if (callback != null) {
            String completedPlazaUrl = voucher.getPlaza_pic_head()
                    + request.getObjectKey();
            // Java string concatenation never yields null, and a null head becomes "null", so this
            // check stops the result only when both head and key are empty.
            if (!TextUtils.isEmpty(completedPlazaUrl)) {
                callback.onPrimary(completedPlazaUrl);
            }
        }
    }

    public void notifyFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
        if (callback != null) {
            callback.onSecondary("");
        }
    }
}
