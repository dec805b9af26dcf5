/*
 * Dialog for sharing or saving a screenshot of a view together with a bitmapSource frame. Tapping
 * a share item (through ShareItemClickListener) captures shotView, draws the bitmapSource frame
 * centered over it, and passes the result to shareImage. shareImage either saves the image on a
 * background task or hands it to the Umeng share API after install and network checks. Share
 * results come back through ShareResultListener, and ShotCallback tells the host about danmu
 * toggles, saves, closes and finished shares. Views, the adapter, the ShareAction and the default
 * share listener are created in onCreate, not in the constructor.
 */
package cn.qualelor.cartoon.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.ShareAdapter;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.base.BaseDialog;
import cn.qualelor.cartoon.umeng.ShareContent;
import cn.qualelor.cartoon.umeng.ShareHelper;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 * 屏幕截图分享Dialog
 * */
public class ScreenShotDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Must be an Activity: it is cast to Activity for ShareAction and the install checks.
     */
    Context context;
    /**
     * Set through setShotCallback; read by ShareResultListener as well as by this class.
     */
    ShotCallback callback;


    //要截取的View
    View shotView;

    //分享的内容id
    private int contentId;

    //分享的内容主题
    private String contentTitle;

    private int contentIndex;

    private String contentImage;

    private LinearLayout danmuLayout;
    private LinearLayout closeLayout;
    private RecyclerView recyclerView;
    private RadioButton danmuButton;
    private ImageView closeImage;

    private ShareAdapter adapter;

    /**
     * Starts true and flips on each tap of the danmu row or its radio button; the host learns the
     * new value through onDanmuToggled.
     */
    private boolean danmuEnabled = true;

    private ShareAction shareAction;
    /**
     * Defaults to a ShareResultListener created in initViews; since that runs in onCreate, a
     * listener given to setShareListener before the dialog is first shown is replaced.
     */
    private UMShareListener shareListener;

    private AppContext appContext;

    /**
     * Supplies the bitmap drawn over the captured view; its getBitmapNow is called on each share
     * tap.
     */
    danmaku.engine.core.controller.BitmapSource bitmapSource;

    public ScreenShotDialog(Context context, danmaku.engine.core.controller.BitmapSource bitmapSource,View shotView, int contentId, String contentTitle, int contentIndex, String contentImage) {
        super(context, R.style.Dialog_screen_shot);
        this.context = context;

        this.shotView = shotView;

        this.contentId = contentId;
        this.contentTitle = contentTitle;
        this.contentIndex = contentIndex;
        this.contentImage = contentImage;
        this.bitmapSource = bitmapSource;

        appContext = AppContext.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_screen_shot);
        // These steps run after initViews because initList and bindListeners use the views and
        // adapter it creates.
        initViews();
        initList();
        bindListeners();
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.screen_shot_rv);
        danmuButton = (RadioButton) findViewById(R.id.screen_shot_danmu_rb);
        closeImage = (ImageView) findViewById(R.id.screen_shot_close_iv);
        danmuLayout = (LinearLayout) findViewById(R.id.screen_shot_danmu_ll);
        closeLayout = (LinearLayout) findViewById(R.id.screen_shot_close_ll);
        adapter = new ShareAdapter(context);
        shareAction = new ShareAction((Activity) context);
        shareListener = new ShareResultListener(this);
    }

    private void initList() {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        danmuButton.setChecked(danmuEnabled);
    }

    private void bindListeners() {
        danmuLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        danmuButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        adapter.setListener(new ShareItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The danmu row and its radio button run the same toggle, and the close row and close icon
        // the same close: the host is told first, then the dialog dismisses.
        switch (v.getId()) {
            case R.id.screen_shot_danmu_ll:
                danmuEnabled = !danmuEnabled;
                danmuButton.setChecked(danmuEnabled);
                if (callback != null) {
                    callback.onDanmuToggled(danmuEnabled);
                }
                break;
            case R.id.screen_shot_danmu_rb:
                danmuEnabled = !danmuEnabled;
                danmuButton.setChecked(danmuEnabled);
                if (callback != null) {
                    callback.onDanmuToggled(danmuEnabled);
                }
                break;
            case R.id.screen_shot_close_ll:
                if (callback != null) {
                    callback.onClose();
                }
                dismiss();
                break;
            case R.id.screen_shot_close_iv:
                if (callback != null) {
                    callback.onClose();
                }
                dismiss();
                break;
        }

    }

    public void setShotCallback(ShotCallback callback) {
        // A null argument is ignored, so an existing callback cannot be cleared this way.
        if (callback != null)
            this.callback = callback;
    }

    /**
     * 拦截指定的view并存为bitmap，同时返回bitmap对象
     */
    public Bitmap captureView(View view) {
        // The view's drawing cache is enabled only long enough to build a bitmap from it, then
        // disabled again.
        view.setDrawingCacheEnabled(true);//开启缓存
        Bitmap bitmap=Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    //保存图片到截图文件夹
    public String saveBitmap(Bitmap bitmap) {
        // Returns the saved file's path, or an empty string when writing fails.
        String bitmapPath = "";
        File dir = new File(AppSettings.SCREEN_DIR);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The millisecond timestamp plus ".jpg" names the file and is also passed as the gallery
        // title below.
        String time=System.currentTimeMillis() + ".jpg";

        File file = new File(dir,time);
        try {
            FileOutputStream fOut = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
            bitmapPath = file.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            AppUtils.showToast(context, "保存失败，请重新尝试", Toast.LENGTH_SHORT);
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.showToast(context, "保存失败，请重新尝试", Toast.LENGTH_SHORT);
        }

        //更新相册
        try {
            // After writing, the image is also inserted into the MediaStore and a media-scan
            // broadcast is sent for the path, so gallery apps pick it up.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    file.getAbsolutePath(), time, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + bitmapPath)));

        return bitmapPath;
    }

    void shareImage(Bitmap bitmap, int position) {
        // Position 5 saves instead of sharing. Positions 1 and 2 need WeChat (SHARE_MEDIA.WEIXIN
        // and WEIXIN_CIRCLE) and 3 and 4 need QQ installed, otherwise a toast explains; every
        // other position, including 0, goes straight to building the share.
        if (position == 5) {
            //保存图片
            new SaveBitmapTask().execute(bitmap);
        } else if (position == 1 && !UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN)) {
            AppUtils.showToast(context, context.getString(R.string.uninstall_weixin), Toast.LENGTH_SHORT);
        } else if (position == 2 && !UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.WEIXIN_CIRCLE)) {
            AppUtils.showToast(context, context.getString(R.string.uninstall_weixin), Toast.LENGTH_SHORT);
        } else if (position == 3 && !UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
            AppUtils.showToast(context, context.getString(R.string.uninstall_qq), Toast.LENGTH_SHORT);
        } else if (position == 4 && !UMShareAPI.get(context).isInstall((Activity) context, SHARE_MEDIA.QQ)) {
            AppUtils.showToast(context, context.getString(R.string.uninstall_qq), Toast.LENGTH_SHORT);
        } else {
            ShareContent content = null;
            // Content is built before the network check, and sharing proceeds only with a
            // connection and non-null content; the position is passed through to
            // ShareHelper.shareImageToPlatform.
            content = ShareHelper.buildScreenShotShare(bitmap, contentId, contentTitle, contentIndex, contentImage, (Activity) context);
            if (!AppContext.getInstance().isNetworkConnected()) {
                AppUtils.showToast(context, context.getString(R.string.network_not_connected), Toast.LENGTH_SHORT);
            } else if (content != null) {
                ShareHelper.shareImageToPlatform(shareAction, position, shareListener, content);
            }
        }
    }

    /**
     * 将前景图居中叠加到背景图上
     */
    public Bitmap overlayBitmap(Bitmap background, Bitmap foreground) {
        // Returns null when background is null; otherwise foreground must be non-null. The result
        // always has the background's size.
        Bitmap overlayBitmap = null;
        if (background != null) {
            int bgWidth = background.getWidth();
            int bgHeight = background.getHeight();
            int foreWidth = foreground.getWidth();
            int foreHeight = foreground.getHeight();

            //create the new blank bitmap
            overlayBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);

            Canvas cv = new Canvas(overlayBitmap);
            //draw bgimage into
            cv.drawBitmap(background, 0, 0, null);
            //draw fgimage into
            cv.drawBitmap(foreground, (bgWidth - foreWidth) / 2, (bgHeight - foreHeight) / 2, null);
            cv.save(Canvas.ALL_SAVE_FLAG);
            cv.restore();

        }
        return overlayBitmap;
    }


    /**
     * Saves a bitmap off the main thread: doInBackground calls saveBitmap with the first bitmap
     * given to execute, and onPostExecute runs onSaved on the main thread to notify the callback
     * and show the success toast.
     */
    class SaveBitmapTask extends AsyncTask<Bitmap, Void, String> {

        @Override
        protected String doInBackground(Bitmap... bitmaps) {
            return saveInBackground(bitmaps);

        }

        @Override
        protected void onPostExecute(String s) {
            onSaved(s);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected String saveInBackground(Bitmap... bitmaps) {
            return saveBitmap(bitmaps[0]);
        }

        protected void onSaved(String msg) {
            super.onPostExecute(msg);

            if (callback != null) {
                callback.onSaved();

            }
            //保存成功
            AppUtils.showToast(context, "保存成功", Toast.LENGTH_SHORT);
        }
    }


    /**
     * How the host hears about the dialog's events; onShareDone is called by ShareResultListener
     * for success, error and cancel alike.
     */
    public interface ShotCallback {


        /**
         * 当分享操作完成后回调
         */
        void onShareDone();

        /**
         * 当弹幕开关切换后的回调
         */
        void onDanmuToggled(boolean enabled);

        /**
         * 当图片保存后的回调
         */
        void onSaved();

        /**
         * 当此弹出框关闭时的回调
         */
        void onClose();

    }

    /**
     * Replaces the listener used for future shares; see the ordering note on shareListener.
     */
    public void setShareListener(UMShareListener shareListener) {
        this.shareListener = shareListener;
    }

}
