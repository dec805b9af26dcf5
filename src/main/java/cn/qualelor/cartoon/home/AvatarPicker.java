/*
 * Lets the user pick a new avatar from the album or the camera, requests a 200 by 200 square crop
 * of it, uploads the cropped file and shows the image URL the server returns. There are two dialog
 * routes: openSourceDialog goes through AvatarSourceListener to the methods that check permissions
 * first, and showSourceDialog goes through AvatarOptionListener to the plain ones. The host
 * activity must pass its results to onActivityResult, which sends camera and album results to
 * startCrop and the crop result to uploadAvatar. imagePath and avatarFile are set each time a
 * destination file is created, and UploadTask later reads them to find the file to send.
 */
package cn.qualelor.cartoon.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.CacheFileUtil;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.dialog.HeaderSelectDialog;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.request2.ScoreManager;
import cn.qualelor.cartoon.widget.LoadingDialog;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头像文件选取
 */
public class AvatarPicker {

    /**
     * Absolute path of the most recent destination file. createCameraUri and createCropOutputUri
     * set it together with avatarFile, and UploadTask checks it before sending.
     */
    private String imagePath;
    /**
     * File that UploadTask sends. After a crop it is the crop output file, and onActivityResult
     * tries to delete it when the camera is cancelled.
     */
    public File avatarFile;

    Activity activity;
    private SimpleDraweeView avatarView;
    private LoadingDialog loadingDialog;

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult; the album
     * picker uses the literal 2 instead of a constant.
     */
    public static final int REQUEST_CROP        = 0;
    public static final int REQUEST_CAMERA      = 1;
    public static final int DEFAULT_REQUEST_CODE = 100;
    /**
     * Permission request codes; the system returns these to the activity's permission callback,
     * not to onActivityResult.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 110;
    public static final int REQUEST_STORAGE_PERMISSION = 140;
    /**
     * Crop output width and height in pixels, passed as outputX and outputY.
     */
    private static final int CROP_SIZE          = 200;
    private Uri outputUri =null;
    /**
     * File URI of the latest destination file; it is logged when a camera result arrives.
     */
    private Uri fileUri;
    /**
     * Capture target made by takePhotoWithPermission; it is the crop source below Android N.
     */
    private File cameraFile;
    /**
     * MediaStore row inserted for the capture from Android N on; it is the crop source on those
     * versions.
     */
    private Uri contentUri;


    /**
     * Every intent here is started for a result from this activity. The loading dialog is created
     * once and reused for each upload.
     */
    public AvatarPicker(Activity activity, SimpleDraweeView avatarView) {
        this.activity = activity;
        this.avatarView = avatarView;
        loadingDialog = new LoadingDialog(activity);

    }

    /**
     * 显示选择头像对话框
     */
    public void showAvatarDialog() {

        CharSequence[] items = {activity.getString(R.string.img_from_album),
                activity.getString(R.string.img_from_camera)};
        // Unlike showAvatarOptions, this route checks storage or camera permission before it
        // starts the album or camera.
        openSourceDialog();

    }
    public void showAvatarOptions(){
        CharSequence[] items = {activity.getString(R.string.img_from_album),
                activity.getString(R.string.img_from_camera)};
        showSourceDialog(items);
    }

    /**
     * 打开选择图片源的提示框
     */
    public void openSourceDialog() {
        HeaderSelectDialog dialog = new HeaderSelectDialog(activity,R.style.AutoChangeDialog,new AvatarSourceListener(this));
        dialog.show();
    }
    public void showSourceDialog(CharSequence[] str) {
        HeaderSelectDialog dialog = new HeaderSelectDialog(activity,R.style.AutoChangeDialog,new AvatarOptionListener(this));
        dialog.show();
    }

    public void pickFromAlbumWithPermission() {
        // Without storage permission this only requests it with code 140; the picker does not open
        // in the same call, so the user has to start the pick again after granting.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // onActivityResult treats request code 2 as an album result.
            activity.startActivityForResult(Intent.createChooser(i, "选择图片"), 2);
        }
    }
    public void pickFromAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(Intent.createChooser(i,"选择图片"), 2);
    }

    public void takePhotoWithPermission() {
        String permission;
        // Below Android N the camera permission is checked; from N on, where the target is
        // registered with MediaStore, the write-storage permission is checked instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            permission = Manifest.permission.CAMERA;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (ContextCompat.checkSelfPermission(activity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            // Uses request code 110; no photo is taken in this call when the permission is
            // missing.
            requestPermissionWithRationale(permission, activity.getString(R.string.isOpenPermission), REQUEST_CAMERA_PERMISSION);
        } else {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app can handle the capture intent, which leads
            // to the no-camera toast.
            if (i.resolveActivity(activity.getPackageManager()) != null) {

                try {
                    // If creating the file throws, the exception is printed and cameraFile keeps
                    // its old value, so the exists check below decides whether the camera starts.
                    cameraFile = CacheFileUtil.createImageFile(activity);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (cameraFile != null && cameraFile.exists()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        // Below N the camera app gets a plain file URI.
                        i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                        activity.startActivityForResult(i, REQUEST_CAMERA);
                    } else {
                        // From N on, a MediaStore row pointing at the same file is inserted and
                        // its content URI is passed instead; contentUri is kept so the crop step
                        // can read the capture.
                        ContentValues contentValues = new ContentValues(1);
                        contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                        contentUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                        i.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                        activity.startActivityForResult(i, REQUEST_CAMERA);
                    }
                }
            } else {
                Toast.makeText(activity, R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
            }
        }
    }
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissionWithRationale(final String permission, final String rationale, final int requestCode) {
        // If the system says an explanation should be shown, a dialog with the rationale appears
        // first, PermissionRetryListener requests again on OK, and cancel does nothing. Otherwise
        // the permission is requested straight away.
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok,new PermissionRetryListener(this,permission, requestCode))
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            activity.requestPermissions(new String[]{permission}, requestCode);
        }
    }

    /**
     * The target comes from createCameraUri, which also sets imagePath, avatarFile and fileUri. If
     * storage is not mounted it shows a toast and returns null, and that null is put as the output
     * extra.
     */
    public void takePhoto() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri());
        activity.startActivityForResult(i, REQUEST_CAMERA);
    }

    /**
     * 创建保存图片的uri
     */
    protected Uri createCameraUri(){
        String state = Environment.getExternalStorageState();
        // The path is CAMERA_DIR plus the file name with no separator added, so CAMERA_DIR must
        // end with one.
        String rootPath = AppSettings.CAMERA_DIR;
        if(state.equals(Environment.MEDIA_MOUNTED)){
            File dirPath=new File(rootPath);
            if(!dirPath.exists())
                dirPath.mkdirs();
            // The name uses a 14-digit timestamp to the second, so two calls within the same
            // second produce the same file name.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date=new Date();
            String time = timeStampFormat.format(date);
            String fileName="ksPhone_camera_"+time+".jpg";
            imagePath = rootPath + fileName;
            avatarFile = new File(imagePath);
            fileUri=Uri.fromFile(avatarFile);
            outputUri=fileUri;
            return fileUri;
        }
        AppUtils.showToast(activity, "无法保存上传的头像，请检查SD卡是否挂载");
        return null;

    }
    /**
     * Builds the crop destination the same way as createCameraUri but keeps the source image's
     * extension. It also replaces imagePath and avatarFile, so the upload sends the crop output,
     * not the original.
     */
    protected Uri createCropOutputUri(Uri  url){
        System.out.println("url======" +url);
        String state = Environment.getExternalStorageState();
        String rootPath = AppSettings.CAMERA_DIR;
        if(state.equals(Environment.MEDIA_MOUNTED)){
            File dirPath=new File(rootPath);
            if(!dirPath.exists())
                dirPath.mkdirs();
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date=new Date();
            String time = timeStampFormat.format(date);
            String imgPaths = ImageUtils.getImagePath(url);
            // The path is read from the URI itself when possible, otherwise from a MediaStore
            // query on the URI.
            imgPaths = StringUtils.isEmpty(imgPaths)?ImageUtils.queryImagePath(activity,url):imgPaths;
            String format = FileUtils.getFileExtension(imgPaths);
            // Falls back to jpg when no extension is found; a source ending in .png gives
            // ksPhone_camera_ plus the timestamp plus .png.
            String fileName = "ksPhone_camera_"+time+"."+ (StringUtils.isEmpty(format) ?"jpg":format);
            imagePath = rootPath + fileName;

            avatarFile = new File(imagePath);
            fileUri=Uri.fromFile(avatarFile);
            return fileUri;
        }
        AppUtils.showToast(activity, "无法保存上传的头像，请检查SD卡是否挂载");
        return null;

    }

    /**
     * Must receive the host activity's results; request codes other than 0, 1 and 2 are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        switch (requestCode){
            //裁剪完成
            case REQUEST_CROP:
                // The crop result code is not checked: any non-null result intent starts the
                // upload of avatarFile.
                if (intent != null) {
                    uploadAvatar();
                }

                break;
            //拍照
            case REQUEST_CAMERA:
                    Activity activity1=activity;
                    // Only a successful capture is cropped. The crop source is cameraFile below N
                    // and contentUri from N on, and takePhotoWithPermission sets both.
                    if(resultCode == activity1.RESULT_OK){
                        System.out.println("origUri------" +fileUri);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            if (cameraFile != null) {
                                startCrop(Uri.fromFile(cameraFile), REQUEST_CAMERA);
                            }
                        } else {
                            startCrop(contentUri, REQUEST_CAMERA);
                        }

                    }else {
                        // Tries once to delete the file. If the delete fails, the file and the
                        // field are kept.
                        if (avatarFile != null && avatarFile.exists()) {
                            if (avatarFile.delete()) {
                                avatarFile = null;
                            }
                        }

                    }


                break;
            //相册选择
            case 2:
                // The picked image's URI goes to the crop step; a missing intent or missing data
                // starts nothing.
                if (intent != null && intent.getData() != null) {

                    startCrop(intent.getData(), REQUEST_CROP);
                }

                break;

        }
    }
    //进行裁剪
    private void startCrop(Uri imageUri ,int type) {
        // A null source URI starts no crop.
        if(imageUri != null){
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(imageUri, "image/*");
            } else {
                // From N on, the crop app is granted read access to the source URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (type == REQUEST_CROP) {
                    intent.setDataAndType(imageUri, "image/*");
                } else {
                    intent.setDataAndType(imageUri, "image/*");
                }
            }
            // createCropOutputUri moves imagePath and avatarFile to the new crop file before the
            // crop runs.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, createCropOutputUri(imageUri));
            // Extras for the camera crop action: a 1:1 aspect, CROP_SIZE output, and with
            // return-data false the image is written to EXTRA_OUTPUT instead of being returned in
            // the intent.
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", CROP_SIZE);
            intent.putExtra("outputY", CROP_SIZE);
            intent.putExtra("return-data", false);
            intent.putExtra("noFaceDetection", true); // no face detection

            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            try {
                // The result comes back as REQUEST_CROP whatever the source. If no app handles the
                // crop action, the exception is printed and no upload follows.
                activity.startActivityForResult(intent, REQUEST_CROP);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    //上传头像
    private void uploadAvatar() {
        // Shows the progress text before the request starts; onResult dismisses the dialog and
        // onException hides it.
        if (loadingDialog != null) {
            loadingDialog.setLoadText("正在上传头像···");
            loadingDialog.show();
        }
        new UploadTask(this.activity).start2();
    }

    /**
     * Uploads avatarFile and applies the avatar URL the server returns. It uses the outer fields
     * imagePath, avatarFile, loadingDialog and avatarView.
     */
    class UploadTask extends BaseRequestTask{

        public UploadTask(Context context) {
            super(context);
        }

        @Override
        protected void onStart(Message msg) {
            super.onStart(msg);
            AvatarPicker.this.loadingDialog.setLoadText("上传出错·");
            AvatarPicker.this.loadingDialog.hide();
        }

        @Override
        protected void onException(Message msg) {
            // On failure the loading dialog is hidden and the avatar view stays as it was.
            super.onException(msg);
            AvatarPicker.this.loadingDialog.setLoadText("上传出错·");
            AvatarPicker.this.loadingDialog.hide();
        }

        @Override
        protected void onResult(Message msg) {
            super.onResult(msg);
            // msg.obj must be an ApiResponse.ResponseParser. The avatar URL is read from
            // data.name, and an optional score from extra.get_score.
            ApiResponse.ResponseParser response = (ApiResponse.ResponseParser) msg.obj;
            JSONObject jsonObject = null;
            String header="";
            try {
                jsonObject = response.getJson();
                if (jsonObject.has("data")){
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data.has("name")){
                        header = data.getString("name");
                    }
                    if (data.has("extra")){
                        JSONObject extra = jsonObject.getJSONObject("extra");
                        if (extra.has("get_score")){
                            String get_score = extra.getString("get_score");
                            if (!TextUtils.isEmpty(get_score)){
                                // A non-empty score string is shown as a toast.
                                ScoreManager manager = new ScoreManager();
                                manager.showScoreToast(get_score, context);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // The exception is only printed; header keeps any name read before it, so the
                // update below can still run.
                e.printStackTrace();
            }
            // Skipped when no avatar name could be read from the response.
            if (TextUtils.isEmpty(header)) {
                AvatarPicker.this.loadingDialog.dismiss();
                response.reset();
                return;
            }
            // The new avatar URL is written into the stored login info before the view is updated.
            AppContext appContext = AppUtils.getAppContext(context);
            UserInfo2 user = appContext.buildUserInfoFromPrefs();
            user.setAvatar(header);
            appContext.saveLoginInfo(user);
            // setImageURI is followed by a controller that reuses the old controller and decodes
            // the image at 180 by 180, so the image shown comes from the resized request.
            Uri uri=Uri.parse(user.getAvatar());
            avatarView.setImageURI(uri);
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .setResizeOptions(new ResizeOptions(180, 180))
                    .build();
            PipelineDraweeController controller = (PipelineDraweeController)
                    Fresco.newDraweeControllerBuilder()
                            .setOldController(avatarView.getController())
                            .setImageRequest(request)
                            .build();
            avatarView.setController(controller);
            // This exit and the early one both dismiss the dialog and reset the response.
            AvatarPicker.this.loadingDialog.dismiss();
            response.reset();
        }

        @Override
        protected String getRequestUrl() throws ApiException {
            String url = UrlConfig.saveHeadUpUrl;
            // A request is sent only when imagePath is non-empty and avatarFile exists on disk;
            // otherwise nothing is sent and null is returned.
            if(!StringUtils.isEmpty(imagePath) && avatarFile.exists()){
                String result = null;
                try {
                    AppContext appContext = this.getAppContext();
                    // sendPost posts userid as a form field and the file under the name userhead,
                    // and its string result is returned.
                    Map<String,Object> params = new HashMap();
                    params.put("userid", appContext.getUserId());
                    Map<String, File> files = new HashMap();
                    files.put("userhead",avatarFile);
                    result = sendPost(url, params, files);
                    return result;
                } catch (Exception e) {
                    // An ApiException passes through unchanged; any other exception is wrapped.
                    if (e instanceof ApiException) {
                        throw (ApiException) e;
                    }
                    throw ApiException.wrap(e);
                }
            }
            return null;
        }

        @Override
        protected String handleResponse(String response, Message msg) throws ApiException {
            return super.handleResponse(response, msg);
        }
    }

}
