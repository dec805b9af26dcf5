/*
 * Publishes a post with images: it checks image formats, sends a signed request that returns
 * upload parameters, then uploads the images one at a time to Alibaba Cloud OSS, each upload
 * asking OSS to call the app server back. startUpload either goes straight to uploadToServer when
 * there are no images or runs ImageCompressTask in a fresh temp directory. uploadToServer hands
 * its response to JsonResponseCallback, and handleUploadResponse starts uploadPage at index 0.
 * Each page's server reply is parsed in handleCallbackResult, which starts the next page. The
 * chain shares pendingPaths, the lazily built OSS client, the progress dialog and the score event,
 * and UI work goes through the Activity thread or the Handler.
 */
package cn.qualelor.cartoon.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.OssVoucherInfo;
import cn.qualelor.cartoon.bean.UpLoadContentInfo;
import cn.qualelor.cartoon.bean.UpLoadInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.dialog.PublishProgressDialog;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.stats.TextCountPair;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

public class OssUploader {
    private OSS ossClient;
    private UpLoadInfo uploadInfo;
    private UpLoadContentInfo contentInfo;
    /**
     * Temporary directory created by startUpload, named after the current time in milliseconds.
     */
    String savePath;
    OssVoucherInfo voucherInfo;
    UploadCallback uploadCallback;
    /**
     * Handed to GifUploader once the last page's callback arrives, and exposed live through
     * getIndexToPath.
     */
    Map<Integer, String> indexToPath;
    /**
     * Copy of the image paths to upload; its size is sent as page_count, and an empty list means a
     * post without images.
     */
    ArrayList<String> pendingPaths;
    /**
     * Message codes for handler; MSG_INVALID_IMAGE carries the zero-based index of the rejected
     * image in obj.
     */
    public int MSG_SHOW_SUCCESS = 1;
    public int MSG_SHOW_FAIL = 2;
    public int MSG_INVALID_IMAGE = 3;
    private Handler handler;
    PublishProgressDialog loadingDialog;
    AppContext appContext;
    /**
     * Set when a server reply contains get_score and kept across later pages, so it is posted once
     * the last page or an image-free upload finishes.
     */
    TextCountPair scoreEvent;
    Context context;

    public OssUploader(Context context) {
        handler = new ResultHandler(this);
        pendingPaths=new ArrayList<>();
        indexToPath=new HashMap<>();
        this.context = context;
        appContext = AppContext.getInstance();
    }

    /**
     * 注入需要上传的文件的内容信息
     */
    public void setUploadData(UpLoadInfo info, OssVoucherInfo voucherInfo) {
        this.uploadInfo = info;
        this.voucherInfo = voucherInfo;
    }

    /**
     * 校验要上传的图片是否为可识别的图片格式
     */
    public boolean checkImages() {
        // Stops at the first image whose type is unknown or webp, e.g. a webp third image sends
        // obj = 2 and returns false; no images at all counts as valid.
        if (uploadInfo.getImgPath() != null && uploadInfo.getImgPath().size()!= 0) {

            List<String> imgPath = uploadInfo.getImgPath();
            for (int i = 0; i < imgPath.size(); i++) {
                String ext = ImageUtils.getImageType(imgPath.get(i));
                if (ext.equals("未能识别的图片") || ext.equals("webp")){
                    Message message = handler.obtainMessage();
                    message.what = MSG_INVALID_IMAGE;
                    message.obj = i;
                    handler.sendMessage(message);
                    return false;
                }
            }
        }
        return true;
    }

    public void startUpload() {
        //有不可识别图片时，不会进入以下任一逻辑
        if (!checkImages())return;
        if(uploadInfo == null){
            return;
        }

        if (uploadInfo.getImgPath() != null && uploadInfo.getImgPath().size() != 0) {
            pendingPaths.clear();
            pendingPaths.addAll(uploadInfo.getImgPath());
        }
        // With no images the OSS stage is skipped and only the post is prepared on the server.
        if (pendingPaths.size() == 0) {
            uploadToServer();
            return;
        }
        String fileName = System.currentTimeMillis() + "";
        savePath = ImageUtils.createTempDir(context, fileName);

        ImageCompressTask task = new ImageCompressTask(this);
        task.execute();
    }


    public void showProgressDialog() {
        // The dialog is built once and reused; every call resets the hint and sets progress back
        // to 0.
        if (loadingDialog == null) {
            loadingDialog = new PublishProgressDialog(context);
            loadingDialog.setRotateType(true);
        }
        loadingDialog.setHint(context.getResources().getString(R.string.uploading));
        loadingDialog.show();
        loadingDialog.setProgress(0);
    }

    /**
     * 上传完毕成功后给个提示
     */
    public void sendSuccessMessage() {
        // Both result messages are delayed by 1000 ms before the handler acts on them.
        handler.sendEmptyMessageDelayed(MSG_SHOW_SUCCESS, 1000);
    }

    /**
     * 关闭上传进度对话框
     */
    public void dismissDialog() {
        // Requires showProgressDialog to have run first, since loadingDialog is created only
        // there.
        loadingDialog.dismiss();
    }
    /**
     * 上传完毕成失败后给个提示
     */
    public void sendFailMessage() {
        handler.sendEmptyMessageDelayed(MSG_SHOW_FAIL, 1000);
    }

    /**
     * Same precondition as dismissDialog.
     */
    public void showUploadResult(boolean success) {
        if (success) {
            loadingDialog.setHint(context.getResources().getString(R.string.upload_success));
        } else {
            loadingDialog.setHint(context.getResources().getString(R.string.upload_fail));
        }
    }

    /**
     * 先申请上传，获取到上传参数，然后再决定是否要加水印
     */
    final void uploadToServer() {
        // These three values go to signParams alongside the form fields; page_count sends the
        // number of pending images.
        Map param = new HashMap<>();
        String deviceId = appContext.getIshumeiDeviceId();
        param.put("arr_tag",uploadInfo.getArr_tag());
        param.put("content",uploadInfo.getContent());
        param.put("deviceId", deviceId);
        OkHttpUtils
                .post()
                .url(UrlConfig.preparePlazaWorksUrl)
                .addParams("userid", String.valueOf(uploadInfo.getUserid()))
                .addParams("page_count", "" + pendingPaths.size())
                .addParams("thid", String.valueOf(uploadInfo.getThid()))
                .addParams("arr_tag", uploadInfo.getArr_tag())
                .signParams(true, param)
                .sign(true,null)
                .build()
                .execute(new JsonResponseCallback(this));
    }
    /**
     * With images, the OSS client is built from the returned endpoint and page 0 starts; for media
     * types 75 and 83 onPrepared fires first, and the upload only starts when a callback is set.
     * Without images, type 75 shows the server message and calls onPrepared, while other types
     * post any score event, fill the dialog to 100 and report onUploaded with the ticket count, an
     * empty path and 0.
     */
    void handleUploadResponse(BaseBean data, int mediatype) {
        //上传到阿里云
        UpLoadContentInfo contentInfo = (UpLoadContentInfo) data.getData();
        if (pendingPaths.size() != 0) {
            // Built once per uploader, so later uploads reuse the first endpoint and the shared
            // credentialProvider.
            if (ossClient == null) {
                ossClient = new OSSClient(AppUtils.getAppContext(context), contentInfo.getEndpoint(), credentialProvider);
            }
            if (mediatype == 75 || mediatype == 83) {
                if(uploadCallback!=null){
                    uploadCallback.onPrepared();
                    uploadPage(pendingPaths, 0,contentInfo,mediatype);
                }
            } else {
                uploadPage(pendingPaths, 0,contentInfo,mediatype);
            }
        }else{
                if(mediatype==75) {
                    if (uploadCallback != null) {
                        AppUtils.showToast(context, data.getMsg());
                        uploadCallback.onPrepared();
                    }
                } else {
                if(uploadCallback!=null){
                    if (scoreEvent != null) {
                        EventBus.getDefault().post(scoreEvent);
                    }
                    loadingDialog.setProgress(100);
                    uploadCallback.onUploaded(contentInfo.getTicket_nums(),"",0);
                    }
                }
        }
    }
    /**
     * Uploads one image and returns; the chain continues through handleCallbackResult, so pages go
     * up strictly in order, and an idx past the end does nothing, which ends the chain.
     */
    private void uploadPage(final ArrayList<String> paths, final int idx, final UpLoadContentInfo contentInfo,final int mediaType) {
        if(idx <= paths.size() - 1){
            int page = idx + 1;
            final String filePath = paths.get(idx);
            String ext = ImageUtils.getImageType(filePath);
            // An unsupported format stops the remaining pages and notifies on the UI thread, which
            // requires context to be an Activity.
            if(ext.equals("未能识别的图片") || ext.equals("webp")){
                //格式不支持，回到主线程提示
                ((Activity)context).runOnUiThread(new UnsupportedFormatNotifier(this,ext,mediaType));
                return;
            }
            final String  imgHeadPath = contentInfo.getPlaza_pic_head();
            BitmapFactory.Options options = ImageUtils.decodeImageBounds(filePath);
            int imgWidth = options.outWidth;
            int imgHeight = options.outHeight;
            // Uses integer division of width by height, e.g. 1000x600 gives 1 and 4000x200 gives
            // 20; a ratio up to 18, with watermark saving on and a non-GIF file, is uploaded as a
            // temporary object.
            boolean isTemp = imgWidth/imgHeight>=0
                    && imgWidth/imgHeight<=18
                    && appContext.isSaveWaterMark()
                    && !me.nereo.multi_image_selector.MimeTypes.isGifPath(filePath);
            final String objName;
            String bucketName = contentInfo.getBucket();
            // E.g. works id 123, page 2 and jpg give plaza/temp/123_2.jpg, or the server's object
            // prefix followed by 123_2.jpg.
            if(isTemp){
                objName = "plaza/temp/" + contentInfo.getWorks_id() + "_" + page + "." + ext;
            }else{
                objName = contentInfo.getObject() + contentInfo.getWorks_id() + "_" + page + "." + ext;
            }
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(contentInfo.getBucket(),objName, filePath);
            // 异步上传时可以设置进度回调
            put.setProgressCallback(new UploadProgressCallback(this,idx,paths));

            // 回调参数
            Map<String, String> params = new HashMap<String, String>();
            // 设置OSS回调URL和参数
            params.put("callbackUrl", UrlConfig.plazaWorksCallbackUrl);
            params.put("callbackHost", UrlConfig.apiHost);
            params.put("callbackBodyType", "application/json");
            // OSS fills ${...} from the stored object and ${x:...} from the vars below; the
            // temporary body carries only object facts and the page number.
            if(isTemp){
                params.put("callbackBody", "{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag},\"mimeType\":${mimeType},\"size\":${size},\"format\":${format},\"page\":${x:page}}");
            }else {
                params.put("callbackBody", "{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag},\"mimeType\":${mimeType},\"size\":${size},\"height\":${x:height},\"width\":${x:width},\"format\":${format},\"work_id\":${x:work_id},\"page\":${x:page},\"status\":${x:status},\"deviceId\":${x:deviceId}}");
            }
            put.setCallbackParam(params);

            // 回调参数中可以引用自定义的变量，以x:为前缀
            Map<String, String> vars = new HashMap<String, String>();
            vars.put("x:page", "" + page);
            if(!isTemp){
                vars.put("x:work_id", "" + contentInfo.getWorks_id());
                vars.put("x:height",String.valueOf(options.outHeight));
                vars.put("x:width", String.valueOf(options.outWidth));
            }
            // Only the last page sends status 1, e.g. with three images pages 1 and 2 send 0 and
            // page 3 sends 1.
            vars.put("x:status",String.valueOf(page==paths.size()?1:0));
            vars.put("x:deviceId",appContext.getIshumeiDeviceId());
            put.setCallbackVars(vars);
            ossClient.asyncPutObject(put, new UploadCallback2(this,isTemp,filePath,imgHeadPath, objName, page, contentInfo, mediaType, paths, options));
        }
    }

    /**
     * Reads the body the app server returned through OSS. A missing Status key stops the chain
     * silently, and Status 201 notifies on the UI thread and stops; otherwise code is taken as the
     * ticket count and msg as the message.
     */
    final void handleCallbackResult(PutObjectResult result, final int idx, int page, ArrayList<String> paths, final UpLoadContentInfo contentInfo){
        String responseStr = result.getServerCallbackReturnBody();
        try {
            JSONObject jsonResult = new JSONObject(responseStr);
            if (!jsonResult.has("Status")) {
                return;
            }
            if (jsonResult.getInt("Status") == 201) {
                ((Activity) context).runOnUiThread(new NotifyCodeRunnable(this,idx));
                return;
            }
            int ticketnum = jsonResult.getInt("code");
            String msg = jsonResult.getString("msg");
            if (jsonResult.has("get_score")) {
                scoreEvent = new TextCountPair(responseStr,3);
            }
            // On the last page the score event and ticket notice go out, and GifUploader starts
            // with the same credentials and indexToPath.
            if (page == paths.size()) {
                if(scoreEvent!=null){
                    EventBus.getDefault().post(scoreEvent);
                }
                ((Activity) context).runOnUiThread(new NotifyTicketRunnable(this,idx,contentInfo,msg,ticketnum));
                GifUploader gifUploader = new GifUploader(appContext, indexToPath, contentInfo);
                gifUploader.setCredentialProvider(credentialProvider);
                gifUploader.uploadAll();
            }
            // The next index equals page, so after the last page this call finds no more paths and
            // ends the chain.
            uploadPage(paths, page, contentInfo,idx);
        } catch (JSONException e) {
            // A malformed body only prints the trace, and the remaining pages are not uploaded.
            e.printStackTrace();
        }
    }

    final void addWatermarkAndDownload(String savePath,final int idx,UpLoadContentInfo contentInfo,String filePath,int page,ArrayList<String> paths,BitmapFactory.Options options){
        float srcWidth = options.outWidth;
        float srcHeight = options.outHeight;
        float waterWidth = srcWidth /8F/4F;
        float standardWidth = 96F;
        float relativeWidth = srcWidth/37F;
        float bottomSpan = (float) (srcHeight - waterWidth - relativeWidth*0.4);
        float marginH = relativeWidth;

        String watermarkImg = contentInfo.getWater_mark();
        String notice = "@"+ appContext.getNickname();
        int noticeSize = (int) (waterWidth / standardWidth * 72F);
        float noticeShadow = 40f;
        float lineSpn = (float) (srcWidth / 125.0);
        // The text and the watermark source are URL-safe Base64 without line breaks, as OSS
        // expects for these parameter values.
        String text_part1 = ",type_d3F5LXplbmhlaQ,size_"+noticeSize+",text_"+ Base64.encodeToString(notice.getBytes(),Base64.URL_SAFE | Base64.NO_WRAP)+",color_FFFFFF,";
        String text_part2 = "shadow_"+(int)noticeShadow+",order_0,align_1,interval_"+(int)lineSpn;
        String text_part = text_part1 + text_part2;
        // The margin is cast to int before halving, e.g. 1200/37 = 32.43 gives x_32 and y_16.
        String position = ",t_90,g_sw,x_"+(int)(marginH)+",y_"+(int)(marginH)/2;
        String resize_part = "/resize,P_13";
        String source = watermarkImg+"?x-oss-process=image"+resize_part;
        String fullWatermark = Base64.encodeToString(source.getBytes(),Base64.URL_SAFE | Base64.NO_WRAP);
        //用于加水印的参数
        String watermark_part = "/watermark,image_" + fullWatermark;

        String waterMarkStr = watermark_part+text_part+position;
        String fullUrl = savePath+"?x-oss-process=image"+waterMarkStr;

        String tempSaveDir = AppSettings.CARTOON_DIR +"大角虫";
        // Saved in a subfolder of CARTOON_DIR, named by current milliseconds and page index, e.g.
        // <millis>_0.jpg for the first image.
        String downloadFileName = System.currentTimeMillis()+"_"+idx+".jpg";
        OkHttpUtils.get(false).url(fullUrl)
                .build()
                .execute(
                new FileDownloadCallback(this, tempSaveDir, downloadFileName, page, paths, idx, contentInfo)
        );
    }

    /**
     * Same upload as the non-temporary branch of uploadPage, but without the format check; it
     * always uses the server's object prefix and the full callback body, and continues through
     * PutCallback.
     */
    final void uploadPagePlain(final ArrayList<String> paths, final int idx, UpLoadContentInfo contentInfo,final int mediaType) {
        if(idx <= paths.size() - 1){
            int page = idx + 1;
            String filePath = paths.get(idx);
            String ext = ImageUtils.getImageType(filePath);
            BitmapFactory.Options options = ImageUtils.decodeImageBounds(filePath);

            String objName = contentInfo.getObject() + contentInfo.getWorks_id() + "_" + page + "." + ext;
            String bucketName = contentInfo.getBucket() ;
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(bucketName, objName, filePath);

            // 回调参数
            Map<String, String> params = new HashMap<String, String>();
            // 设置OSS回调URL和参数
            params.put("callbackUrl", UrlConfig.plazaWorksCallbackUrl);
            params.put("callbackHost", UrlConfig.apiHost);
            params.put("callbackBodyType", "application/json");
            params.put("callbackBody", "{\"bucket\":${bucket},\"object\":${object},\"etag\":${etag},\"mimeType\":${mimeType},\"size\":${size},\"height\":${x:height},\"width\":${x:width},\"format\":${format},\"work_id\":${x:work_id},\"page\":${x:page},\"status\":${x:status},\"deviceId\":${x:deviceId}}");
            put.setCallbackParam(params);

            // 回调参数中可以引用自定义的变量，以x:为前缀
            Map<String, String> vars = new HashMap<String, String>();
            vars.put("x:work_id", "" + contentInfo.getWorks_id());
            vars.put("x:page", "" + page);
            vars.put("x:status",String.valueOf(page==paths.size()?1:0));
            vars.put("x:deviceId",appContext.getIshumeiDeviceId());
            vars.put("x:height",String.valueOf(options.outHeight));
            vars.put("x:width", String.valueOf(options.outWidth));
            put.setCallbackVars(vars);

            ossClient.asyncPutObject(put, new PutCallback(this, mediaType, page, paths, contentInfo));
        }

    }
    /**
     * Overall percent across len pages: finished pages count whole and the current one as the
     * fraction sent, e.g. idx 1 of 4 with 50 of 100 bytes gives (0.5 + 1) / 4 * 100 = 37.
     */
    int computeProgress(long current, long total, int idx, int len) {
        double progress = ((double) current / total + idx) / len * 100;
        return (int) progress;
    }


    public void setUploadCallback(UploadCallback callback) {
        this.uploadCallback = callback;
    }

    /**
     * Returns the field itself, so callers see and can change the live map.
     */
    public Map<Integer, String> getIndexToPath() {
        return indexToPath;
    }

    /**
     * Created with the uploader and shared by the OSS client and GifUploader.
     */
    OSSCredentialProvider credentialProvider = new ProxyTokenProvider(this);

    /**
     * 上传流程回调
     */
    public interface UploadCallback {
        void onPrepared();

        void onUploaded(int score, String path, int mediaType);

        void onFailed();
    }


}
