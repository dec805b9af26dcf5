/*
 * Uploads a local image to Alibaba Cloud OSS using temporary credentials fetched from the app
 * server. preparePlazaWorks requests a voucher, which PlazaPrepareCallback stores here, and
 * fetchGroupInfo merges group-specific upload fields into that stored voucher. initCredentials
 * wraps a voucher in a VoucherCredentialProvider, and upload builds a PutObjectRequest with
 * server-callback parameters and sends it asynchronously. Progress arrives through
 * UploadProgressCallback, which scales bytes with calcPercent and reports to progressListener; the
 * result arrives through UploadResultCallback. Both the Context constructor and a prior
 * initCredentials call are needed, or upload returns without notifying anyone.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.graphics.BitmapFactory;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ImageUploader {
    public interface UploadProgressListener {
        void onProgress(int percent);
    }

    private Context context;
    /**
     * Created by the first upload that has credentials and reused after that, so later uploads
     * keep the first voucher's endpoint and credential provider.
     */
    private OSSClient ossClient;
    private OSSCredentialProvider credentialProvider;
    UploadProgressListener progressListener;
    private OssVoucherInfo voucher;
    private AppContext appContext;

    public ImageUploader        ()                  {}

    public ImageUploader        (Context context)   { this.context = context; }

    public void initCredentials (OssVoucherInfo voucher) {
        credentialProvider = new VoucherCredentialProvider(this, voucher);
    }

    public void preparePlazaWorks(final TextActionListener callback) {
        // The current time is divided by 1000 with integer division before sending; for example,
        // 12345678 gives "12345".
        String time = (StringUtils.getCurrentTime() / 1000) + "";

        OkHttpUtils.get().url(UrlConfig.ossStsUrl).addParams("time", time).sign(true, "prepare_plaza_works").build().execute(new PlazaPrepareCallback(this, callback));
    }

    public void fetchGroupInfo(String groupId, final TextActionListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", "" + groupId);

        OkHttpUtils.post().url(UrlConfig.chatHeadPathUrl).params(params).sign(true, null).build().execute(new GroupInfoCallback(this, callback));
    }

    public void upload(String cover, String groupId, OssVoucherInfo voucherInfo, final TextActionListener callback) {
        if (context != null) {
            appContext = AppUtils.getAppContext(context);
        }
        else {
            return;
        }

        // A type reported as unrecognised, or as webp, stops the upload after a toast, and the
        // callback is not called in that case.
        String fileType = ImageUtils.getImageType(cover);
        if (fileType.equals("未能识别的图片") || fileType.equals("webp")) {
            AppUtils.showToast(context, "不支持" + fileType + "格式的图片上传，请重新选择");
            return;
        }

        // Only the width and height from these options are used, as the x:width and x:height
        // callback variables.
        BitmapFactory.Options options = ImageUtils.decodeImageBounds(cover);

        String date = DateUtils.formatNow("yyyyMMddHHmmss");
        // The key is the voucher's object prefix, a 14-digit yyyyMMddHHmmss timestamp, then an
        // underscore, the group id, "_." and the file type; for group 42 and a png image it ends
        // in "_42_.png".
        String key  = voucherInfo.getObject() + date + "_" + groupId + "_." + fileType;

        String bucketName = voucherInfo.getBucket();

        PutObjectRequest request = new PutObjectRequest(bucketName, key, cover);
        request.setProgressCallback(new UploadProgressCallback(this));

        Map<String, String> callbackParam = new HashMap<String, String>();
        callbackParam.put("callbackUrl" ,         UrlConfig.plazaChatCallbackUrl);   //应用服务器的回调 URL
        callbackParam.put("callbackHost", UrlConfig.apiHost);

        callbackParam.put("callbackBodyType"  ,     "application/json");
        // Placeholders are filled by OSS when it calls back; the x: entries must match keys in
        // callbackVars below.
        callbackParam.put("callbackBody", "" +
            "{" +
                "\"bucket\":${bucket}," +
                "\"object\":${object}," +
                "\"etag\":${etag}," +
                "\"mimeType\":${mimeType}," +
                "\"size\":${size}," +
                "\"height\":${x:height}," +        //自定义参数
                "\"width\":${x:width}," +
                "\"format\":${format}," +
                "\"group_id\":${x:group_id}," +
                "\"page\":${x:page}," +
                "\"status\":${x:status}," +
                "\"deviceId\":${x:deviceId}" +
            "}");

        request.setCallbackParam(callbackParam);

        Map<String, String> callbackVars = new HashMap<String, String>();
        callbackVars.put("x:group_id"   ,    groupId);
        callbackVars.put("x:height"  ,       String.valueOf(options.outHeight));
        callbackVars.put("x:width"   ,       String.valueOf(options.outWidth));
        // Page and status are always sent as 1.
        callbackVars.put("x:page"   ,       "1");
        callbackVars.put("x:status"   ,      "1");
        callbackVars.put("x:deviceId"   ,      appContext.getIshumeiDeviceId());
        request.setCallbackVars(callbackVars);

        // With no client and no credential provider, the upload ends silently; this happens when
        // initCredentials was never called.
        if (ossClient == null) {
            if (credentialProvider == null) {
                return;
            }
            ossClient = new OSSClient(AppUtils.getAppContext(context), voucherInfo.getEndpoint(), credentialProvider);
        }

        ossClient.asyncPutObject(request, new UploadResultCallback(this, callback, voucherInfo)); // 异步调用
    }

    public OssVoucherInfo getVoucher() {
        return voucher;
    }

    public void setVoucher(OssVoucherInfo voucher) {
        this.voucher = voucher;
    }

    /**
     * Returns x as a truncated whole percent of y; for example, 512 of 2048 bytes gives 25.
     */
    int calcPercent(long x, long y) {
        return (int)((double)x / (double)y * 100);
    }

    public void setProgressListener(UploadProgressListener listener) {
        this.progressListener = listener;
    }
}
