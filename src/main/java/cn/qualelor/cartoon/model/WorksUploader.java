/*
 * Posts a comment with pictures as a chain of callbacks: startUpload gets a voucher, writeComment
 * posts the text and builds the OSS client from the reply, and uploadPage puts one picture at a
 * time, starting the next from each success. The voucher, ossClient and configured fields are
 * shared by these stages, so configure and setListener come before startUpload, and one uploader
 * should run one chain at a time. Any failure ends the chain at once, and notifyResult gives the
 * listener a single result.
 */
package cn.qualelor.cartoon.model;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.SendCommentInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Sends a square comment with pictures: fetches a storage voucher, posts the comment with its
 * picture count, then puts the pictures into OSS one after another under the comment's id. The
 * last picture's server callback completes the comment. The listener hears the outcome on the main
 * thread.
 */
public class WorksUploader {

    /**
     * Receives the one final result of a run, always on the main thread.
     */
    public interface UploadCallback {
        void onSuccess();

        void onFailure();
    }

    private final Context context;
    /**
     * Bound to the main looper so results reach the listener on the UI thread, whichever thread
     * the network or OSS callback ran on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int userId;
    private int workId;
    private String content;
    private List<String> imagePaths;
    private String city;
    private UploadCallback listener;
    /**
     * Set by startUpload and read by the credential provider each time OSS asks for a token, so it
     * must stay set while pictures upload.
     */
    OssVoucherInfo voucher;
    private OSSClient ossClient;

    public WorksUploader(Context context) {
        this.context = context;
    }

    /**
     * Must come before startUpload; imagePaths needs at least one path, since uploadPage always
     * begins at index 0, and its size is sent as page_count.
     */
    public void configure(int userId, int workId, String content, List<String> imagePaths, String city) {
        this.userId = userId;
        this.workId = workId;
        this.content = content;
        this.imagePaths = imagePaths;
        this.city = city;
    }

    public void setListener(UploadCallback listener) {
        this.listener = listener;
    }

    public void startUpload() {
        // Whole seconds as text: 12,345 ms gives "12".
        String time = (System.currentTimeMillis() / 1000) + "";
        OkHttpUtils.get().url(UrlConfig.ossStsUrl).addParams("time", time)
                .sign(true, "prepare_plaza_works").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                notifyResult(false);
            }

            @Override
            public void onResponse(String response, int id) {
                JsonUtils json = new JsonUtils();
                // Only a reply with code 0 is parsed; any other code, or data that yields no
                // voucher, ends the run as a failure before a comment is written.
                voucher = json.getIntValue(response, "code") == 0
                        ? json.parseTyped(json.getStringValue(response, "data"), OssVoucherInfo.class) : null;
                if (voucher == null) {
                    notifyResult(false);
                } else {
                    writeComment();
                }
            }
        });
    }

    final void writeComment() {
        // A null city is sent as an empty string, and page_count is the number of paths, matching
        // the pages uploadPage will send.
        OkHttpUtils.post().url(UrlConfig.plazaWriteCommentUrl)
                .addParams("userid", String.valueOf(userId))
                .addParams("bid", String.valueOf(workId))
                .addParams("content", content)
                .addParams("city", city == null ? "" : city)
                .addParams("page_count", String.valueOf(imagePaths.size()))
                .sign(true, null).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                notifyResult(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // A non-zero code or a reply without data ends the run as a failure, so no OSS
                // client is built and no picture is sent.
                BaseBean<SendCommentInfo> bean = JsonUtils.getJsonInt(response, "code") == 0
                        ? JsonUtils.<SendCommentInfo>parseBaseBeanWithType(response,
                                new TypeToken<BaseBean<SendCommentInfo>>() {}.getType()) : null;
                if (bean == null || bean.getData() == null) {
                    notifyResult(false);
                    return;
                }
                SendCommentInfo info = bean.getData();
                // The endpoint comes from the comment reply, while the token parts come from the
                // voucher fetched earlier.
                ossClient = new OSSClient(AppUtils.getAppContext(context), info.getEndpoint(),
                        new OSSFederationCredentialProvider() {
                            @Override
                            public OSSFederationToken getFederationToken() {
                                return new OSSFederationToken(voucher.getAccessKeyId(), voucher.getAccessKeySecret(),
                                        voucher.getSecurityToken(), voucher.getExpiration());
                            }
                        });
                uploadPage(info, 0);
            }
        });
    }

    /** Puts the picture at index into OSS; pages are numbered from 1 and the last one sends status 1. */
    final void uploadPage(final SendCommentInfo info, final int index) {
        String path = imagePaths.get(index);
        String type = ImageUtils.getImageType(path);
        final int page = index + 1;
        BitmapFactory.Options options = ImageUtils.decodeImageBounds(path);
        // The object key is the reply's object prefix, the comment id, an underscore, the 1-based
        // page and the type; prefix "p/", id 42, index 1 and type "jpg" give "p/42_2.jpg".
        PutObjectRequest request = new PutObjectRequest(info.getBucket(),
                info.getObject() + info.getId() + "_" + page + "." + type, path);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("callbackUrl", UrlConfig.plazaCommentCallbackUrl);
        params.put("callbackHost", UrlConfig.apiHost);
        params.put("callbackBodyType", "application/json");
        // OSS fills the ${...} placeholders when it calls callbackUrl after the put: names with
        // the x: prefix take the callback vars set below, the others describe the stored object.
        params.put("callbackBody", "{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag},"
                + "\"mimeType\":${mimeType},\"size\":${size},\"height\":${x:height},\"width\":${x:width},"
                + "\"format\":${format},\"comment_id\":${x:comment_id},\"page\":${x:page},"
                + "\"status\":${x:status},\"deviceId\":${x:deviceId}}");
        request.setCallbackParam(params);
        HashMap<String, String> vars = new HashMap<String, String>();
        vars.put("x:comment_id", info.getId() + "");
        vars.put("x:page", page + "");
        // Only the last picture sends "1"; with three paths, pages 1 and 2 send "0" and page 3
        // sends "1".
        vars.put("x:status", page == imagePaths.size() ? "1" : "0");
        vars.put("x:height", options.outHeight + "");
        vars.put("x:width", options.outWidth + "");
        vars.put("x:deviceId", AppUtils.getAppContext(context).getIshumeiDeviceId());
        request.setCallbackVars(vars);
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // page equals the next index, so the recursion walks the list in order; a failure
                // on any page ends the run with the earlier pages already stored.
                if (page == imagePaths.size()) {
                    notifyResult(true);
                } else {
                    uploadPage(info, page);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                    ServiceException serviceException) {
                notifyResult(false);
            }
        });
    }

    final void notifyResult(final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, so if it is null by then the result is
                // dropped.
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        });
    }
}
