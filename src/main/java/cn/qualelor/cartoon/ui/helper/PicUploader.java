/*
 * Base class that uploads a list of local pictures as objects through the OSS SDK, one object per
 * page, each with a server callback. uploadPictures stops the whole batch if any path is webp or
 * unrecognised; otherwise it queues a CallbackTask. handleResponse parses the server's JSON reply,
 * and handleBean then either creates an OSSClient and starts uploadAt at index 0 or, for an empty
 * list, reports success or retry to the UploadListener. Each put sends progress through
 * PutProgressCallback and calcPercent to progressDialog, and its completion to UploadCallback.
 */
package cn.qualelor.cartoon.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.UpLoadContentInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.dialog.PublishProgressDialog;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.stats.TextCountPair;
import cn.qualelor.cartoon.ui.task.ThreadPoolManager;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public abstract class PicUploader {

    /**
     * These are the codes for messages sent to handler: MSG_RETRY is posted one second after
     * scheduleRetry is called, and MSG_WEBP carries the list position of the rejected picture in
     * obj.
     */
    private static final int MSG_RETRY = 1;
    private static final int MSG_DONE = 2;
    private static final int MSG_WEBP = 3;
    Context context;
    /**
     * Paths to upload, in page order; list position i becomes page i + 1 in object keys and
     * callback vars.
     */
    private List<String> pictures;
    /**
     * Created lazily in handleBean from the endpoint of the first response that arrives with
     * pictures, then reused for later calls.
     */
    private OSS ossClient;
    private OSSCredentialProvider credentialProvider;
    UploadListener listener;
    PublishProgressDialog progressDialog;
    /**
     * Credential data: TokenProvider reads the access key id, secret, security token and
     * expiration from this object whenever the SDK asks for a token.
     */
    OssVoucherInfo uploadInfo;
    private AppContext appContext;
    /**
     * Raw reply text, kept only when the list is empty; it is posted on the EventBus when that
     * empty upload succeeds.
     */
    private TextCountPair uploadEvent;
    private Handler handler;
    /**
     * Holds the value ImageUtils.createTempDir returns for the current time in milliseconds; it is
     * set in uploadPictures.
     */
    private String startTime;


    public void onStart(){
    }

    public void onFinish(){
    }

    protected abstract void onUploadsDone();

    /**
     * Stores the arguments and then calls init. context must be an Activity, because init casts it
     * to build the handler.
     */
    public PicUploader(OSSCredentialProvider credentialProvider, OssVoucherInfo uploadInfo,
                       Context context, List<String> pictures) {
        this.credentialProvider = credentialProvider;
        this.uploadInfo = uploadInfo;
        this.pictures = pictures;
        this.context = context;
        init(credentialProvider, context);
    }

    /**
     * A null provider is replaced by a TokenProvider that reads uploadInfo; a non-null provider
     * set by the constructor is kept.
     */
    private void init(OSSCredentialProvider credentialProvider, Context context) {
        if(credentialProvider == null) {
            this.credentialProvider = new TokenProvider(this);
        }
        // The Handler is bound to the calling thread's Looper, so the uploader must be constructed
        // on a thread that has one, such as the main thread.
        handler = new ActivityHandler((Activity)context);
    }

    /**
     *  检查图片格式, 然后在线程池中执行上传任务 ;
     *
     *  没有待上传的图片时直接回调 onUploadsDone ;
     *
     */
    protected  void uploadPictures(AppContext mContext) {
        // 先判断是否包含webp或无法识别格式的图片, 如果有就发送消息并返回
        if(pictures != null && pictures.size() != 0) {
            // Stops at the first rejected path: for [a.jpg, b.webp, c.webp], one MSG_WEBP message
            // is sent with obj 1, and nothing is uploaded.
            for(int i = 0; i < pictures.size(); i++) {
                String type = ImageUtils.getImageType(pictures.get(i));
                // The string compared here is the marker ImageUtils.getImageType returns for a
                // format it cannot identify.
                if(type.equals("未能识别的图片") || type.equals("webp")){
                    Message message = handler.obtainMessage();
                    message.what = MSG_WEBP;
                    message.obj = i;
                    handler.sendMessage(message);
                    return;
                }
            }
        }


        // A null list reaches this line when the check above is skipped, and counts as empty here.
        if(pictures == null || pictures.size() == 0) {
            // An empty list never reaches the worker and completes at once through the subclass.
            onUploadsDone();
        } else {
            // appContext is set only on this branch, and uploadAt and isUploadable read it, so
            // they rely on an earlier call with a non-empty list.
            this.appContext = mContext;
            startTime = ImageUtils.createTempDir(context,System.currentTimeMillis()+"");
            // Each call builds a new ThreadPoolManager with the arguments 0 and 5.
            new ThreadPoolManager(0, 5).addTask(new CallbackTask(this));
        }
    }

    /**
     * Handles the server's JSON reply with the same routing as
     * JsonResponseCallback.onJsonResponse, except that unknown codes lead to scheduleRetry.
     */
    public void handleResponse(String response) {
        if(pictures == null || pictures.size() == 0) {
            uploadEvent = new TextCountPair(response, 3);
        }
        BaseBean<UpLoadContentInfo> baseBean = new Gson().fromJson(response,
                new BaseBeanType(this).getType());

        int code = baseBean.getCode();
        if (code == 0) {
            this.handleBean(baseBean, code);
        } else if (code == 75
                || code == 83) {
            // 75 和 83 先提示服务端消息, 再继续处理
            AppUtils.showToast(context, baseBean.getMsg());
            this.handleBean(baseBean, code);
        } else {
            // When no listener is registered, a reply with any other code is dropped without a
            // toast or a retry.
            if (listener != null) {
                AppUtils.showToast(context, baseBean.getMsg());
                this.scheduleRetry();
            }
        }
    }

    /**
     * Posts MSG_RETRY to handler after 1000 ms.
     */
    public void scheduleRetry() {
        handler.sendEmptyMessageDelayed(MSG_RETRY, 1000);
    }

    /**
     * pictures must be non-null here, because size() is called on it directly; handleResponse
     * calls this only with code 0, 75 or 83.
     */
    private void handleBean(BaseBean<UpLoadContentInfo> baseBean, int code) {
        UpLoadContentInfo info = baseBean.getData();
        if(pictures.size() != 0 ) {
            if(ossClient == null) {
                // A client already created for an earlier reply is kept, even if a later reply
                // carries a different endpoint.
                ossClient = new OSSClient(AppUtils.getAppContext(context), info.getEndpoint(), credentialProvider);
            }

            // For 75 and 83 the upload restarts at index 0 only after listener.onRetry, and only
            // when a listener exists.
            if (code == 75
                    || code == 83) {
                if (listener != null) {
                    listener.onRetry();
                    this.uploadAt(pictures, 0, info, code);
                }
            } else {
                this.uploadAt(pictures , 0, info, code);
            }
        } else {
            // With no pictures, code 75 toasts and asks the listener to retry. Codes 0 and 83 post
            // uploadEvent if one is held, set the dialog to 100, and report onSuccess with the
            // ticket count, an empty base URL and index 0.
            if(code == 75) {
                if (listener != null) {
                    AppUtils.showToast(context, baseBean.getMsg());
                    listener.onRetry();
                }
            } else {
                if(listener != null) {
                    if(uploadEvent != null) {
                        EventBus.getDefault().post(uploadEvent);
                    }
                    // progressDialog must already be assigned at this point, because it is used
                    // without a check.
                    progressDialog.setProgress(100);
                    listener.onSuccess(info.getTicket_nums(), "", 0);

                }
            }
        }
    }

    /**
     * Starts the put for one picture; i is its one-based page number. handleBean calls it with
     * index 0, and an index past the last element does nothing.
     */
    private void uploadAt(List<String> imagePaths , final int index, UpLoadContentInfo contentInfo, int code) {
        if (index <= imagePaths.size() - 1) {
            final int i = index + 1;
            final String path = imagePaths.get(index);
            final String imageFormat = ImageUtils.getImageType(path);
            // An unsupported format cancels this put and reports on the UI thread through
            // UnsupportedFormatToast, which fails the listener only when the code is not 75.
            if(imageFormat.equals("未能识别的图片")
                || imageFormat.equals("webp")){
                ((Activity) context).runOnUiThread(new UnsupportedFormatToast(this, imageFormat, code));
                return;
            }
            String key ="";
            String callbackBody;

            contentInfo.getPlaza_pic_head();
            // Only the image bounds are read here; outWidth and outHeight feed isUploadable and
            // the x:width and x:height vars.
            BitmapFactory.Options opts = ImageUtils.decodeImageBounds(path);
            // 满足条件时上传到临时目录, 回调只带页码
            boolean isTemp = isUploadable(opts.outWidth,opts.outHeight,path);
            String bucket = contentInfo.getBucket();
            // For page 2 with format jpg, a temp upload gets the key plaza/temp/2.jpg. Otherwise
            // the key is the object prefix plus works id and page, for example w/7_2.jpg when the
            // object is w/ and the works id is 7.
            if(isTemp) {
                key = "plaza/temp/" + i + "." + imageFormat;
            } else {
                key = contentInfo.getObject() + contentInfo.getWorks_id() + "_" + i + "." + imageFormat;
            }
            PutObjectRequest put = new PutObjectRequest(bucket, key, path);
            // The callback carries this index and the whole list, so the dialog shows progress
            // across all pages.
            put.setProgressCallback(new PutProgressCallback(this, index, imagePaths));
            Map<String, String> params = new HashMap<String, String>();
            // After the put, OSS calls plazaWorksCallbackUrl on apiHost with a JSON body. OSS
            // fills the ${...} placeholders itself and takes the ${x:...} ones from the callback
            // vars set below.
            params.put("callbackUrl", UrlConfig.plazaWorksCallbackUrl);
            params.put("callbackHost", UrlConfig.apiHost);
            params.put("callbackBodyType", "application/json");
            if(isTemp) {
                callbackBody = "{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag},"
                        + "\"mimeType\":${mimeType},\"size\":${size},"
                        + "\"format\":${format},\"page\":${x:page}}";
            } else {
                callbackBody = "{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag},"
                        + "\"mimeType\":${mimeType},\"size\":${size},\"height\":${x:height},"
                        + "\"width\":${x:width},\"format\":${format},\"work_id\":${x:work_id},"
                        + "\"page\":${x:page},\"status\":${x:status},\"deviceId\":${x:deviceId}}";
            }
            params.put("callbackBody", callbackBody);

            put.setCallbackParam(params);

            Map<String, String> callbackVars = new HashMap<String, String>();
            // Temp uploads set only the x:page var, which their callbackBody references as
            // ${x:page}.
            if(!isTemp) {
                callbackVars.put("x:work_id", contentInfo.getWorks_id() + "");
                callbackVars.put("x:height", opts.outHeight + "");
                callbackVars.put("x:width", opts.outWidth + "");
            }
            callbackVars.put("x:page", i + "");
            // x:status is 1 only for the last page: with three pictures, page 3 sends 1 and pages
            // 1 and 2 send 0.
            callbackVars.put("x:status", String.valueOf(i == imagePaths.size() ? 1 : 0));
            callbackVars.put("x:deviceId", appContext.getIshumeiDeviceId());
            put.setCallbackVars(callbackVars);

            // The put runs asynchronously; UploadCallback receives the temp flag, the path and the
            // code to handle the result.
            ossClient.asyncPutObject(put, new UploadCallback(this, isTemp, path, code));
        }
    }

    /**
     * Width over height is integer division, so a 1000x600 image gives 1 and passes the ratio
     * test. The watermark setting must also be on, and isGifPath must reject the path.
     */
    private boolean isUploadable(int width, int height, String path) {
        return width /height >=0 && width/height <= 18
                && appContext.isSaveWaterMark()
                && !me.nereo.multi_image_selector.MimeTypes.isGifPath(path);
    }

    /**
     * Screen callbacks: onSuccess comes from handleBean, onFailure from the failure runnables, and
     * onRetry from replies with code 75 or 83.
     */
    public interface UploadListener{
        void onSuccess(int tickets, String ossBaseUrl, int indexOfThelist);
        void onFailure();
        void onRetry();
    }

    /**
     * Completed pictures count as whole units, plus the fraction of the current one. For index 1,
     * 50 of 100 bytes and 4 pictures, the result is (1 + 0.5) / 4 = 0.375, returned as 37.
     */
    int calcPercent(long currentSize, long totalSize, int index, int totalCount) {
        double percent = (index + (double)currentSize / totalSize) / totalCount;
        return (int)(percent * 100);
    }

    /**
     * Holds the Activity only through a WeakReference, so delayed messages do not keep it
     * reachable. Messages are processed only while the Activity is alive and not finishing.
     */
    private static final class ActivityHandler extends Handler {
        private final WeakReference<Activity> activityRef;

        public ActivityHandler(Activity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            if(activity != null && !activity.isFinishing()) {
                switch (msg.what) {
                    default:
                        break;
                }
            }
        }
    }

}
