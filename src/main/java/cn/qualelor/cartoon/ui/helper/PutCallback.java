/*
 * An OSS completion callback for one OssUploader put, holding that request's code, index, picture
 * list and content info. The untyped interface methods cast to the PutObject types and forward to
 * onPutResult or onPutFail. A result goes to owner.handleCallbackResult with the stored values. A
 * failure posts a PutFailureNotifier to the owner's Activity, so the notifier runs on the UI
 * thread.
 */
package cn.qualelor.cartoon.ui.helper;

import android.app.Activity;

import cn.qualelor.cartoon.bean.UpLoadContentInfo;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;

class PutCallback implements OSSCompletedCallback {
    final OssUploader owner;
    final int code;
    final int index;
    final ArrayList pictures;
    final UpLoadContentInfo info;

    PutCallback(OssUploader ossUploader, int updateCode, int index, ArrayList arrayList, UpLoadContentInfo upLoadContentInfo) {
        this.owner = ossUploader;
        this.code = updateCode;
        this.index = index;
        this.pictures = arrayList;
        this.info = upLoadContentInfo;
    }

    public void onFailure(OSSRequest request, ClientException clientException, ServiceException exception) {
        onPutFail((PutObjectRequest)request, clientException, exception);
    }

    public void onSuccess(OSSRequest request, OSSResult result) {
        onPutResult((PutObjectRequest)request, (PutObjectResult)result);
    }

    /**
     * The values captured at construction are passed through unchanged, along with the SDK result.
     */
    public void onPutResult(PutObjectRequest request, PutObjectResult result) {
        this.owner.handleCallbackResult(result, this.code, this.index, this.pictures, this.info);
    }

    /**
     * The exceptions are not examined: every failure leads to the same notifier, and the owner's
     * context must be an Activity for the cast.
     */
    public void onPutFail(PutObjectRequest request, ClientException clientException, ServiceException exception) {
        ((Activity) this.owner.context).runOnUiThread(new PutFailureNotifier(this));
    }
}
