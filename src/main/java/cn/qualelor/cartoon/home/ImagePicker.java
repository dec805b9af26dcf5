/*
 * Lets the user pick an image from the album or take a photo, then opens EditorMainActivity with
 * that image's file path. showPickDialog shows the source dialog, and its ImageSourceListener
 * calls pickFromAlbum or takePhoto. Both start activities whose results the host activity must
 * pass to onActivityResult with request codes 2 and 1. For the camera, createCameraUri first
 * stores a file URI in selectedUri, which onActivityResult reads back. getRealPathFromUri turns
 * file and MediaStore content URIs into paths.
 */
package cn.qualelor.cartoon.home;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.dialog.HeaderSelectDialog;
import cn.qualelor.cartoon.ui.square.EditorMainActivity;
import cn.qualelor.cartoon.widget.LoadingDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ImagePicker {

    /**
     * Camera target that onActivityResult reads back; only createCameraUri sets it.
     */
    private Uri selectedUri;

    private Uri cameraUri;

    private File cameraFile;

    /**
     * Path of the latest camera file: CAMERA_DIR plus the generated name.
     */
    private String imagePath;

    private Activity activity;
    private LoadingDialog loadingDialog;

    public ImagePicker(Activity activity) {
        this.activity = activity;
        loadingDialog = new LoadingDialog(activity);

    }

    public void showPickDialog() {
        CharSequence[] items = {activity.getString(R.string.img_from_album)
                , activity.getString(R.string.img_from_camera)};
        showSourceDialog(items);

    }

    /**
     * 打开选择图片源的提示框
     */
    public void showSourceDialog(CharSequence[] strings) {

                HeaderSelectDialog dialog = new HeaderSelectDialog(activity,R.style.AutoChangeDialog,new ImageSourceListener(this));
                dialog.show();

    }

    /**
     * 从相册中取图片
     */
    protected void pickFromAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // onActivityResult treats request code 2 as an album result.
        activity.startActivityForResult(Intent.createChooser(i, "选择图片"), 2);
    }

    /**
     * 用户相机拍照
     */
    protected void takePhoto() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_OUTPUT, createCameraUri());
        // Request code 1 marks a camera result; the output URI is null when storage is not
        // mounted.
        activity.startActivityForResult(i, 1);
    }

    /**
     * 创建保存图片的uri
     */
    protected Uri createCameraUri() {
        String state = Environment.getExternalStorageState();
        // No separator is added between CAMERA_DIR and the name, so the directory path must end
        // with one.
        String rootPath = AppSettings.CAMERA_DIR;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File dirPath = new File(rootPath);
            if (!dirPath.exists())
                dirPath.mkdirs();
            // The name is ksPhone_camera_ plus a 14-digit timestamp and .jpg; two calls in the
            // same second give the same name.
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = new Date();
            String time = timeStampFormat.format(date);
            String fileName = "ksPhone_camera_" + time + ".jpg";
            imagePath = rootPath + fileName;
            cameraFile = new File(imagePath);
            cameraUri=Uri.fromFile(cameraFile);
            selectedUri = cameraUri;
            return cameraUri;
        }
        AppUtils.showToast(activity, "无法保存图片，请检查SD卡是否挂载");
        return null;



    }
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                // 从相机返回的数据
                case 1:
                    Intent cameraIntent = new Intent(activity, EditorMainActivity.class);
                    ArrayList<String> paths1=new ArrayList<>();
                    if (selectedUri != null) {
                        // selectedUri is a file URI, so getRealPathFromUri returns its path
                        // directly.
                        paths1.add(getRealPathFromUri(activity, selectedUri));
                        cameraIntent.putStringArrayListExtra("paths", paths1);
                        activity.startActivity(cameraIntent);
                    } else {
                        AppUtils.showToast(activity, R.string.take_phone_null);
                    }
                    break;
                // 从相册返回的数据
                case 2:
                    Intent albumIntent = new Intent(activity, EditorMainActivity.class);
                    ArrayList<String> paths=new ArrayList<>();
                    // The album returns a content URI, which is resolved through the MediaStore
                    // DATA column.
                    paths.add(getRealPathFromUri(activity, intent.getData()));
                    albumIntent.putStringArrayListExtra("paths", paths);
                    activity.startActivity(albumIntent);

                    break;
            }
        }
    }
    /**
     * Returns the path for a URI with no scheme or the file scheme, and the DATA column of the
     * first row for content URIs. It returns null for a null URI, any other scheme, an empty query
     * result or a missing column.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String uriPath = null;
        if (contentUri != null) {
            final String scheme = contentUri.getScheme();
            if (scheme == null)
                uriPath = contentUri.getPath();
            else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                uriPath = contentUri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(contentUri, proj, null,
                        null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        if (index > -1) {
                            uriPath = cursor.getString(index);
                        }
                    }
                    // The cursor is closed whether or not a row was read.
                    cursor.close();
                }
            }
        }
        return uriPath;
    }
}
