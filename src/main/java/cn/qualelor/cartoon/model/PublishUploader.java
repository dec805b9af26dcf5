/*
 * Publishes a work made of local page images. It can write a local upload record, asks the server
 * to prepare the upload, then sends the pages one at a time, each page's completion starting the
 * next. setImagePaths and setUploadInfo must run first, since they feed both the record and the
 * prepare request, and uploadId must be set or inserted before the callbacks update the record.
 * UploadInfoCallback and UploadPageCallback drive the chain through the package-private fields and
 * the state code, which moves from STATE_NONE through PREPARED and UPLOADING to DONE or FAILED.
 * Success, failure and file work run as separate tasks started with execute.
 */
package cn.qualelor.cartoon.model;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.PrepareUploadInfo;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.editor.brush.ImageInfo2;
import cn.qualelor.cartoon.editor.brush.LayerInfo;
import cn.qualelor.cartoon.request.ImageUploadTask;
import cn.qualelor.cartoon.request.PrepareUploadTask;
import com.d.http.client.LoadingDialog2;
import com.d.a.a.volley.VolleyDispatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishUploader {

    Context context;
    AppDataDao appDataDao;
    private PublishCallback callback;
    ProgressCallback progressCallback;

    private VolleyDispatcher dispatcher;
    private boolean cancelled;


    /**
     * Null until the prepare reply arrives. startUploadingPages and the server fields in
     * buildSquareInfo depend on it.
     */
    PrepareUploadInfo uploadInfo;

    ArrayList<LayerInfo> layers;
    ArrayList<ImageInfo2> images;


    private List<String> imagePaths;

    String path;
    String extra;
    private int userId;
    private String content;

    String themeId;
    int uploadId;
    private int workType;

    /**
     * Written by this class and by its callbacks. uploadPageAt also overwrites it from the stored
     * record before each page.
     */
    int state = STATE_NONE;

    /**
     * Delay for showDelayedMessage, in milliseconds.
     */
    public static final int RETRY_DELAY_MS = 1500;
    public static final int STATE_NONE = -1;
    public static final int STATE_PREPARED = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_DONE = 3;

    public PublishUploader(Context context) {
        this.context = context;
        appDataDao = AppUtils.getAppContext(this.context).getApiClient();
        dispatcher = new VolleyDispatcher(context);
    }

    public void setLayers(ArrayList<LayerInfo> layers, ArrayList<ImageInfo2> images) {
        this.layers = layers;
        this.images = images;
    }

    /** Points the uploader at an upload record that already exists, such as a failed one being retried. */
    public void setUploadId(int uploadId) {
        this.uploadId = uploadId;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public void setUploadInfo(int userId, String content, String themeId) {
        this.userId = userId;
        this.content = content;
        if (TextUtils.isEmpty(this.content)) {
            //发布内容未空,以空字符串替代
            this.content = "";
        }
        this.themeId = themeId;
    }

    public void setImagePaths(List<String> imagePaths, String path, String extra) {
        this.imagePaths = imagePaths;
        this.path = path;
        this.extra = extra;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Author and avatar are filled only for a logged-in user. The time is in whole seconds, so a
     * clock of 12345 ms gives 12.
     */
    public SquareNewstInfo buildSquareInfo() {
        SquareNewstInfo squareNewstInfo = new SquareNewstInfo();
        AppContext appContext = AppUtils.getAppContext(context);
        if (appContext.isUserLoggedInFlag()) {
            UserInfo2 userInfo = appContext.buildUserInfoFromPrefs();
            squareNewstInfo.setAuthor(userInfo.getUsername());
            squareNewstInfo.setHead(userInfo.getAvatar());
        }
        squareNewstInfo.setTime(System.currentTimeMillis() / 1000);
        squareNewstInfo.setUserid(userId);
        squareNewstInfo.setContent(content);
        squareNewstInfo.setIsLocal(true);
        // The first image is the thumbnail, and every path becomes one WorkPic, in order.
        if (null != imagePaths && imagePaths.size() > 0) {
            //设置缩略图
            squareNewstInfo.setThumb(imagePaths.get(0));
            //创建图片集中图片数据
            ArrayList<WorkPic> workPics = new ArrayList<WorkPic>();
            for (String imagePath : imagePaths) {
                WorkPic pic = new WorkPic();
                pic.setThumb(imagePath);
                workPics.add(pic);
            }

            squareNewstInfo.setWork_pic(workPics);
        }
        // Before the prepare reply, uploadInfo is null, so a record built by insertUploadRecord
        // has no server id or page count yet. UploadInfoCallback later writes the works id into
        // that record.
        if (null != uploadInfo) {
            //服务器返回的作品id
            squareNewstInfo.setId(Integer.valueOf(uploadInfo.getWorks_id()));
            //作品图片集页数
            squareNewstInfo.setPage_count(uploadInfo.getPage_count());
        }
        squareNewstInfo.setPath(path);
        //创建作品的主题ID
        squareNewstInfo.setThemeId(themeId);
        //标记为上传
        squareNewstInfo.setStatus(STATE_UPLOADING);
        return squareNewstInfo;
    }

    public void insertUploadRecord() {
        // With no images, no record is written and uploadId keeps its previous value.
        if (null != imagePaths && imagePaths.size() != 0) {
            SquareNewstInfo squareNewstInfo = buildSquareInfo();
            uploadId = appDataDao.insertUpload(squareNewstInfo);
        }

    }

    public void startPrepareUpload() {
        // The page count sent is imagePaths.size(), so setImagePaths must come first. The reply
        // goes to UploadInfoCallback.
        new PrepareUploadTask(context, userId, imagePaths.size(), content, themeId, workType, new UploadInfoCallback(this)).start2();
    }

    /**
     * 开始上传图片
     */
    final void startUploadingPages() {
        state = STATE_UPLOADING;
        // Requires uploadInfo from the prepare step. The page count comes from the server's reply,
        // not from imagePaths.
        uploadPageAt(this.uploadInfo, 0, this.uploadInfo.getPage_count());
    }

    /**
     * 上传图片集中的单页
     */
    final void uploadPageAt(PrepareUploadInfo info, int index, int count) {
        // An index past the last page ends the chain with STATE_DONE; this branch runs no success
        // task.
        if (index > count - 1) {
            state = STATE_DONE;
            return;
        }
        // Re-reading the record's status before each page lets an upload marked failed elsewhere
        // stop between pages.
        state = appDataDao.getUploadStatus(uploadId);
        if (state == STATE_FAILED) {
            runFailureTask();
            return;
        }

        Context ctx = context;
        int uid = info.getUserid();
        int workId = info.getWorks_id();
        // imagePaths must hold at least count entries, since the server's page count indexes it.
        String path = imagePaths.get(index);
        File file = new File(path);
        String uploadUrl = info.getUp_server();
        String test = info.getTest();
        int psid = info.getSrc_server_id();

        int page = index + 1;

        // The callback holds index + 1, so its completion continues with the next page. Pages go
        // out numbered from 1.
        UploadPageCallback pageCallback = new UploadPageCallback(this, info, index + 1, count);
        new ImageUploadTask(ctx, uid, page, workId, file, uploadUrl, test, psid, pageCallback).start2();
    }

    public void uploadPageImage(PrepareUploadInfo info, int page, int total) {
        // The three ints are added as numbers before the string is appended. Userid 10, works 20
        // and page 3 hash "33" followed by the fixed suffix.
        String key = info.getUserid() + info.getWorks_id() + page + "UPLOAD_KEY_SALT";
        key = EncryptMD5.md5(key);
        LoadingDialog2 request = new LoadingDialog2(context, true);
        request.setMultipart(true);
        request.setUrl(info.getUp_server());
        request.putParam("ui", Integer.valueOf(0));
        request.putParam("ui_id", Integer.valueOf(0));
        request.putParam("userid", Integer.valueOf(info.getUserid()));
        // Here page is a zero-based index: page 0 sends page 1 and the first image file, but the
        // key above uses 0.
        request.putParam("page", Integer.valueOf(page + 1));
        request.putParam("works_id", info.getWorks_id());
        request.putParam("key", key);
        request.putParam("test", info.getTest());
        request.putParam("src_server_id", info.getSrc_server_id());
        request.putFile("userhead", new File(this.imagePaths.get(page)));
        EmptyUploadListener listener = new EmptyUploadListener(this);
        // Each call dispatches one request and then starts the dispatcher.
        dispatcher.dispatch(request, listener);
        dispatcher.start();
    }


    /**
     * 标记上传完成并执行成功任务
     */
    final void runSuccessTask() {
        state = STATE_DONE;
        new UploadSuccessTask(this).execute();
    }

    /**
     * 显示消息
     */
    void showDelayedMessage(final String message) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new ToastRunnable(this, message), RETRY_DELAY_MS);
    }

    /**
     * 标记上传失败并执行失败任务
     */
    final void runFailureTask() {
        state = STATE_FAILED;
        new UploadFailureTask(this).execute();
    }

    public void markDone() {
        this.state = STATE_DONE;
    }

    public interface PublishCallback {
        public void onSuccess();

        public void onFailure();
    }

    public interface ProgressCallback {
        public void onProgress(int state, double percent);
    }


    public void setCallback(PublishCallback callback) {
        this.callback = callback;
    }


    final void runDeleteLocalFile() {
        new DeleteLocalFileTask(this).execute();
    }

    private void runSaveDraft() {
        new SaveDraftTask(this).execute();
    }

    /** Tells the publish callback, where one is set, that the failed upload was kept as a draft. */
    void onDraftSaved() {
        if (callback != null) {
            callback.onFailure();
        }
    }



    /**
     * 根据本地文件路径后去名为失败时的本地文件路径
     */
    final String toFailedPath(String path) {
        // Replaces every match, in this order. ".../publish/a.jpg" and ".../drafts/a.jpg" both
        // give ".../publish_fail/a.d", while a path already under publish_fail gains a second
        // "_fail".
        String path2 = path;
        path2 = path2.replace("publish", "publish_fail");
        path2 = path2.replace("drafts", "publish_fail");
        path2 = path2.replace(".jpg", ".d");
        return path2;
    }

    public List<String> getImagePaths() {
        // Returns the list given to setImagePaths itself, not a copy.
        return imagePaths;
    }
}
