/*
 * Starts the post upload once the OSS voucher request succeeds. The activity builds the upload
 * info, then loadingHelper receives an UploadResultListener, then the data and voucher, and only
 * then startUpload, so the listener is in place before the upload begins. A failed voucher request
 * makes loadingHelper send its fail message.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;

import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.UpLoadInfo;

import com.zhy.http.okhttp.callback.JsonCallback;

import okhttp3.Call;

/** 获取 OSS 凭证回调 */
class UploadCallback extends JsonCallback {

    final PublishCardActivity activity;

    UploadCallback(PublishCardActivity activity, Context ctx, Class<?> cls) {
        super(ctx, cls);
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleVoucher((OssVoucherInfo) response, id);
    }

    public void handleVoucher(OssVoucherInfo result, int id) {
        super.onResponse(result, id);
        UpLoadInfo uploadInfo = activity.buildUpLoadInfo();
        activity.loadingHelper.setUploadCallback(new UploadResultListener(this));
        activity.loadingHelper.setUploadData(uploadInfo, result);
        activity.loadingHelper.startUpload();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        if (activity.loadingHelper != null) {
            activity.loadingHelper.sendFailMessage();
        }
    }
}
