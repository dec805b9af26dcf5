/*
 * Sends a user report with optional images: the text goes to a server first, then each image is
 * uploaded to OSS and the server is notified through an upload callback. Callers call setData,
 * then start; start checks image types, shrinks large images on a background thread into pathList,
 * and then calls startUpload. A server reply of 0 or 75 leads to startUpImg, which uploads
 * pathList one image at a time through upLoadImg, each success starting the next page. The
 * Handler, the progress dialog and OnPublishResultListener carry the outcome back to the caller.
 */
package cn.qualelor.cartoon.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.ReportUpInfo;
import cn.qualelor.cartoon.bean.ReportUpLoadSucInfo;
import cn.qualelor.cartoon.bean.UpLoadContentInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.dialog.PublishProgressDialog;
import cn.qualelor.cartoon.helper.BitmapDecoder;
import cn.qualelor.cartoon.helper.FileSizeUtil;
import cn.qualelor.cartoon.helper.WaterMarkHelper;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BaseBean;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPublishMethod {

    private AppContext appContext;
    /**
     * Temporary OSS credentials from setData; credentialProvider reads them each time OSS asks for
     * a token, so they must be set before any upload starts.
     */
    OssVoucherInfo ossInfo;
    Context mContext;
    PublishProgressDialog publishProgress;
    private ReportUpInfo mData;
    private OSS oss;// 提供oss相关操作的java接口
    /**
     * Temporary directory created by start for the re-saved JPEGs of large images.
     */
    String root;
    /**
     * Working list of image paths shared by start, addWaterMark and the upload chain; entries are
     * replaced in place by compressed or watermarked copies, and its size is sent as page_count.
     */
    ArrayList<String> pathList = new ArrayList();
    private UpLoadContentInfo upLoadContentInfo;

    /**
     * 构造器
     *
     * @param mContext 上下文环境
     */
    public ReportPublishMethod(Context mContext) {
        this.mContext = mContext;
        // Reads appContext from AppContext.getInstance(); it supplies the device id sent with the
        // report and each upload, and the nickname used by addWaterMark.
        appContext = AppContext.getInstance();

    }

    /**
     * 接收待发送的数据及发送凭证
     *
     * @param mData    待发送的数据
     * @param ossInfo  发送凭证
     */
    public void setData(ReportUpInfo mData, OssVoucherInfo ossInfo) {
        this.mData = mData;
        this.ossInfo = ossInfo;
    }

    /**
     *
     * 检查上传图片类型
     *
     */
    public boolean checkImgType() {
        // Reads mData, so setData must be called first. A report with no images passes.
        if (mData.getImgs() != null && mData.getImgs().size() != 0){
            List<String> pathList = mData.getImgs();
            for (int i = 0; i < pathList.size(); i++) {
                String imageType = ImageUtils.getImageType(pathList.get(i));
                // Stops at the first image whose type is the unrecognized marker or webp; the
                // message carries its zero-based index, which the Handler shows as one-based, so
                // index 2 is reported as image 3.
                if (imageType.equals("未能识别的图片") || imageType.equals("webp")) {
                    Message message = handler.obtainMessage();
                    message.what = IMAGE_TYPE_ERROR;
                    message.obj = i;
                    handler.sendMessage(message);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 开始发送
     */
    public void start() {
        // An image type error has already been reported through the Handler, so nothing is sent.
        if (!checkImgType()) {
            return;
        }
        // 开启线程，发送之前的所做的操作
        if (mData != null) {
            pathList.clear();
            if (mData.getImgs() != null && mData.getImgs().size() != 0) {
                pathList.addAll(mData.getImgs());
            }
            // pathList is emptied first, so a report without images sends none of an earlier
            // run's paths.
            if (pathList.size() == 0) {
                startUpload();
            } else {
                // The directory name comes from the current time in milliseconds, so each call
                // that has images gets its own folder.
                root = ImageUtils.createTempDir(mContext, Long.valueOf(System.currentTimeMillis()) + "");
                new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... params) {
                        for (int i = 0; i < pathList.size(); i++) {
                            String path = pathList.get(i);
                            // Only files larger than 1 MB are decoded to at most 800x800
                            // and re-saved as JPEG. Smaller files keep their original path.
                            if (FileUtils.getFileSizeByUnit(FileUtils.getFileSize(path), FileSizeUtil.UNIT_MB) > 1) {
                                try {
                                    // Decoding is bounded to 800x800, and compressAndSave is given
                                    // 1024 with a name of the form time_index.jpg, so index 0
                                    // becomes something like 1700000000000_0.jpg.
                                    Bitmap bitmap = BitmapDecoder.decodeStream(new FileInputStream(path),
                                            800, 800);
                                    String savePath = ImageUtils.compressAndSave(root, System.currentTimeMillis() + "_" + String.valueOf(i) + ".jpg", bitmap, 1024);
                                    if (!TextUtils.isEmpty(path)) {
                                        pathList.set(i, savePath);
                                    }
                                } catch (IOException e) {
                                    // On an IOException the entry keeps its original path, so that
                                    // image is still uploaded uncompressed.
                                    e.printStackTrace();
                                }
                            } else {
                                if (path != null) {
                                    pathList.set(i, path);
                                }
                            }
                        }
                        return true;
                    }

                    @Override
                    protected void onPostExecute(Boolean isSave) {
                        super.onPostExecute(isSave);
                        // onPostExecute runs on the UI thread once every entry of pathList has
                        // been handled, so the upload starts only after all compression is done.
                        startUpload();
                    }
                }.execute();
            }
        }
    }

    /**
     * 添加水印
     */
    private void addWaterMark(String path, int i) {
        try {
            // Decodes the image bounded to 800x800 and draws the user's nickname onto it.
            Bitmap bitmap = BitmapDecoder.decodeStream(new FileInputStream(path), 800, 800);
            Bitmap watermarkBitmap = WaterMarkHelper.addWaterMark(mContext, appContext.getNickname(), bitmap);
            String watermarkPath = AppSettings.SD_ROOT_PATH + File.separator + "ksPhone" + File.separator + "watermark";
            FileUtils.createDir(watermarkPath);
            // The saved name is the index plus the original extension; index 1 of photo.png
            // becomes 1.png in the watermark folder under SD_ROOT_PATH.
            String fileName = i + path.substring(path.lastIndexOf("."), path.length());
            String newPath = ImageUtils.saveBitmap(watermarkBitmap, watermarkPath + File.separator + fileName);
            // The entry is replaced only when saving returned a path; any exception leaves the
            // original path in pathList.
            if (newPath != null) pathList.set(i, newPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当等待过程需要有一个进度显示的时候，显示出来
     */
    public void showProgress() {
        // The dialog is created once and reused, so each call only resets its hint and sets
        // progress back to 0.
        if (publishProgress == null) {
            publishProgress = new PublishProgressDialog(mContext);
            publishProgress.setRotateType(true);
        }
        publishProgress.setHint(mContext.getResources().getString(R.string.uploading));
        publishProgress.show();
        publishProgress.setProgress(0);
    }

    /**
     * 消失
     */
    public void dismiss() {
        // Closing is delayed by 1000 ms through the Handler so the user can read the final hint.
        handler.sendEmptyMessageDelayed(DIALOG_MISS, 1000);
    }

    /**
     * 完成数据发送，但未真正提交，需要在稍后等待一段时间后再关闭
     */
    public void onSuccessDismiss() {
        // Like dismiss, but after closing the dialog the Handler also calls the listener's
        // onDismiss.
        handler.sendEmptyMessageDelayed(DIALOG_SUCCESS_MISS, 1000);
    }

    public int DIALOG_MISS = 1;
    public int DIALOG_SUCCESS_MISS = 2;
    public int IMAGE_TYPE_ERROR = 3;
    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that builds this
     * object, and it handles the three message codes declared above.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == DIALOG_MISS) {
                // DIALOG_MISS and DIALOG_SUCCESS_MISS both call publishProgress.dismiss(), so
                // showProgress must have run before dismiss or onSuccessDismiss.
                publishProgress.dismiss();
            } else if (msg.what == DIALOG_SUCCESS_MISS) {
                publishProgress.dismiss();
                if (onPublishResultListener != null) onPublishResultListener.onDismiss();
            } else if (msg.what == IMAGE_TYPE_ERROR) {
                // The index placed in msg.obj by checkImgType is turned into a one-based position
                // for the toast.
                int position = (int) msg.obj;
                AppUtils.showToast(mContext, "你当前选择的第" + (position + 1) + "张图片是webp格式,暂不支持该格式,请重新选择");
                if (onPublishResultListener != null) onPublishResultListener.onFail();
            }
        }
    };


    /**
     * 更改提示文本
     *
     * @param isSuccess 是否成功
     */
    public void changeProgressHint(boolean isSuccess) {
        // Uses publishProgress directly, so showProgress must have created the dialog first.
        if (isSuccess) {
            publishProgress.setHint(mContext.getResources().getString(R.string.advice_report_success));
        } else {
            publishProgress.setHint(mContext.getResources().getString(R.string.advice_report_failed));
        }
    }

    /**
     * 开始上传
     */
    final void startUpload() {
        //        content: 内容
        //        userid: 用户id
        //        problem_type: 用户反馈问题类型
        //        contact: 联系方式
        Map<String, String> headers = new HashMap<>();
	    String ishumeiDeviceId = appContext.getIshumeiDeviceId();
        // content and device go into the header map passed to signParams, so they are included in
        // the request signature together with the form parameters.
        headers.put("content", mData.getContent());
        headers.put("device", ishumeiDeviceId);
        OkHttpUtils.post().url(UrlConfig.writeAdviceReadyUrl).addParams("userid", String.valueOf(mData.getUserid()))
                .addParams("page_count", pathList.size() + "")
                .addParams("problem_type", mData.getProblem_type() + "")
                .addParams("contact", mData.getContact())
                .signParams(true, headers)
                .sign(true, null)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onPublishResultListener != null) onPublishResultListener.onFail();
            }

            @Override
            public void onResponse(String json, int id) {
                Gson gson = new Gson();
                BaseBean<ReportUpLoadSucInfo> bean = gson.fromJson(json, new TypeToken<BaseBean<ReportUpLoadSucInfo>>() {
                }.getType());
                int code = bean.getCode();
                // Both 0 and 75 carry upload data; 75 shows the server's message first and then
                // continues the same way.
                if (code == 0) {  // 当上传成功后，获取到验证身份，用于之后的图片上传
                    startUpImg(bean, code);
                } else if (code == 75) {  // 提示信息后继续上传
                    AppUtils.showToast(mContext, bean.getMsg());
                    startUpImg(bean, code);
                } else {  // 失败后去掉等待框
                    // For any other code the toast and the delayed dismiss happen only when a
                    // listener is set; without one the dialog stays open.
                    if (onPublishResultListener != null) {
                        AppUtils.showToast(mContext, bean.getMsg());
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param bean 验证身份信息
     */
    final void startUpImg(BaseBean bean, int code) {
        ReportUpLoadSucInfo info = (ReportUpLoadSucInfo) bean.getData();
        // With no images the report is complete after the first request: code 75 shows the message
        // again and ends with onDismiss, while code 0 sets progress to 100 and reports the id,
        // reply and op head from the response.
        if (pathList.size() == 0) {
            if (code == 75) {
                if (onPublishResultListener != null) {
                    AppUtils.showToast(mContext, bean.getMsg());
                    onPublishResultListener.onDismiss();
                }
            } else {
                if (onPublishResultListener != null) {
                    publishProgress.setProgress(100);
                    onPublishResultListener.onSuccess(info.getId(), info.getDefault_reply(), info.getOp_head());
                }
            }
            return;
        }
        // The client is built once, using the endpoint from the first response; later calls reuse
        // it even if a different endpoint is returned.
        if (oss == null)
            oss = new OSSClient(AppUtils.getAppContext(mContext), info.getEndpoint(), credentialProvider);
        // For code 75 the listener is told to dismiss before uploading, and images are uploaded
        // only when a listener is set.
        if (code == 75) {
            if (onPublishResultListener != null) {
                onPublishResultListener.onDismiss();
                upLoadImg(pathList, 0, info, code);
            }
        } else {
            upLoadImg(pathList, 0, info, code);
        }
    }

    /**
     * 递归上传图片
     *
     * @param path 上传图片的路径集合
     * @param page 当前的位置
     * @param info 验证身份信息
     */
    final void upLoadImg(ArrayList<String> path, final int page, ReportUpLoadSucInfo info, final int code) {
        // 进行判断地址集合索引
        if (page <= path.size() - 1) {
            // 获取当前实际张数
            final int pageCount = page + 1;
            final String imgPath = path.get(page);
            final String type = ImageUtils.getImageType(imgPath);
            //当图片格式为webp或无法识别时不支持上传
            if (type.equals("未能识别的图片") || type.equals("webp")) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.showToast(mContext, "不支持" + type + "格式的图片上传，请重新选择");
                        if (onPublishResultListener != null) {
                            if (code != 75) {
                                onPublishResultListener.onFail();
                            }
                        }
                    }
                });
                return;
            }
            // 获取图片宽高
            final BitmapFactory.Options options = ImageUtils.decodeImageBounds(imgPath);
            // The object key is the server prefix, then the report id, an underscore, the
            // one-based page and the detected type; for id 42 and the second jpg image the key
            // ends in 42_2.jpg.
            PutObjectRequest put = new PutObjectRequest(info.getBucket(), info.getObject() + info.getId() + "_" + pageCount + "." + type, imgPath);
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Progress spans all images; see getCurrentProgress for how the value is
                    // worked out.
                    int progress = getCurrentProgress(currentSize, totalSize, page, path.size());
                    publishProgress.setProgress(progress);
                }
            });
            Map<String, String> callbackParam = new HashMap<>();
            callbackParam.put("callbackUrl", UrlConfig.adviceCallbackUrl);
            callbackParam.put("callbackHost", UrlConfig.apiHost);
            callbackParam.put("callbackBodyType", "application/json");
            // The placeholders are filled in by OSS when it calls callbackUrl; the ones written
            // with x: come from callbackVars below.
            callbackParam.put("callbackBody", "{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag},\"mimeType\":${mimeType},\"size\":${size},\"height\":${x:height},\"width\":${x:width},\"format\":${format},\"id\":${x:id},\"page\":${x:page},\"status\":${x:status},\"deviceId\":${x:deviceId}}");
            put.setCallbackParam(callbackParam);
            Map<String, String> callbackVars = new HashMap<>();
            callbackVars.put("x:id", info.getId() + "");
            callbackVars.put("x:page", pageCount + "");
            // status is 1 only for the last image, telling the server the report's upload is
            // complete; earlier pages send 0.
            callbackVars.put("x:status", String.valueOf(pageCount == path.size() ? 1 : 0));
            callbackVars.put("x:height", String.valueOf(options.outHeight));
            callbackVars.put("x:width", String.valueOf(options.outWidth));
		    String ishumeiDeviceId = appContext.getIshumeiDeviceId();
            callbackVars.put("x:deviceId", ishumeiDeviceId);
            put.setCallbackVars(callbackVars);
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The body is whatever the callback server returned, and it is parsed as JSON.
                    String body = result.getServerCallbackReturnBody();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.has("Status")) {
                            // A Status of 201 from the callback server is treated as failure and
                            // stops the chain.
                            if (jsonObject.getInt("Status") == 201) {
                                ((Activity) mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (onPublishResultListener != null) {
                                            if (code != 75) {
                                                onPublishResultListener.onFail();
                                            }
                                        }
                                    }
                                });
                            } else {
                                // Any other Status moves on to the next page, and onSuccess is
                                // posted only after the last page succeeds, and only when the code
                                // is not 75.
                                if (pageCount == path.size()) {
                                    ((Activity) mContext).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (onPublishResultListener != null) {
                                                if (code != 75) {
                                                    onPublishResultListener.onSuccess(info.getId(), info.getDefault_reply(), info.getOp_head());
                                                }
                                            }
                                        }
                                    });
                                }
                                upLoadImg(path, pageCount, info, code);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (onPublishResultListener != null) {
                                if (code != 75) {
                                    onPublishResultListener.onFail();
                                }
                            }
                        }
                    });

                }
            });

        }
    }

    /**
     * 获取当前进度值
     *
     * @param currentSize  当前上传数据大小
     * @param totalSize    此张图片总数据大小
     * @param position     当前为第几张图片
     * @param allImgNumber 一共有多少张图片
     * @return 占总进度的100之中的多少
     */
    final int getCurrentProgress(long currentSize, long totalSize, int position, int allImgNumber) {
        // The finished images plus the current image's fraction, divided by the image count; with
        // 3 images, position 1 and 50 of 100 bytes sent, (1 + 0.5) / 3 * 100 gives 50.
        return (int) ((position + (double) currentSize / totalSize) / allImgNumber * 100);
    }

    /**
     * 鉴权服务对象
     */
    OSSCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
        @Override
        public OSSFederationToken getFederationToken() {
            OSSFederationToken token = null;
            try {
                token = new OSSFederationToken(ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret(), ossInfo.getSecurityToken(), ossInfo.getExpiration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return token;
        }
    };

    /**
     * Callbacks are skipped when no listener is set; several branches then also skip showing the
     * toast or dismissing the dialog.
     */
    OnPublishResultListener onPublishResultListener;

    /**
     * 设置发送结果监听器
     *
     * @param onPublishResultListener 监听回调接口
     */
    public void setOnPublishResultListener(OnPublishResultListener onPublishResultListener) {
        this.onPublishResultListener = onPublishResultListener;
    }

    /**
     * onSuccess follows a finished report, onFail follows a request error, a rejected image type
     * or a failed or refused upload, and onDismiss follows a delayed close or a code 75 reply.
     * When the code is 75, upload results do not reach onSuccess or onFail.
     */
    public interface OnPublishResultListener {
        /**
         * 当发送成功时调用
         */
        void onSuccess(int adviceId, String reply, String opHead);

        /**
         * 当发送失败时调用
         */
        void onFail();

        /**
         * 当一切结束，对话框消失后调用
         */
        void onDismiss();
    }


}
