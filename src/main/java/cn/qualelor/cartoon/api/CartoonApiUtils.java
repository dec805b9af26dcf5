/*
 * Static helpers for the cartoon app: account and chapter requests, files written under the user's
 * download folder, setup of chapter download tasks, the push-permission prompt, relative time
 * labels, a popup menu, image URL variants and opening detail screens. Each network method builds
 * a parameter map, sends it through ApiClient and returns the raw response text, turning any
 * failure into an ApiException. File saving reads the download root from preferences cached in a
 * static field. Download setup fills a ChapterLoader from DownloadOptions and hands it to a
 * DownloadQueue. The time helpers take Unix seconds and work in the device's default time zone.
 */
package cn.qualelor.cartoon.api;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.PopMenuAdapter;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.CartoonBookChapterInfo;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.bean.PushRecordBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.ImageUtils;
import cn.qualelor.cartoon.dialog.PushPermissionDialog;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.Navigator;
import cn.qualelor.cartoon.imagepages.ChapterLoader;
import cn.qualelor.cartoon.imagepages.ListImagePager;
import cn.qualelor.cartoon.model.CartoonDownloadData;
import cn.qualelor.cartoon.model.DownloadOptions;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;
import cn.qualelor.cartoon.request.ApiClient;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.download.DownloadQueue;
import cn.qualelor.cartoon.ui.login.RegistPassword;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class CartoonApiUtils {
    /**
     * Preferences are cached the first time a save method gets a non-null Context, and later calls
     * reuse them. A call with a null Context therefore only works after an earlier call has loaded
     * them.
     */
    private static SharedPreferences prefs;
    private CartoonBookChapterInfo chapterInfo;

    /**
     * Posts the username, the password under the "pwd" key and keep_login=1 to the login URL, and
     * returns the server's response body unchanged.
     */
    public static String login(AppContext context, String username, String password) throws ApiException {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("pwd", password);
        params.put("keep_login", 1);
        String url = UrlConfig.loginUrl;
        Log.d("Login", "url:" + url);
        try {
            return ApiClient.post(url, params, null, context);
        } catch (Exception e) {
            // An ApiException is rethrown as it is, so callers keep its original details. Any
            // other exception is wrapped, so callers only ever handle ApiException.
            if (e instanceof ApiException) {
                throw (ApiException) e;
            }
            throw ApiException.wrap(e);
        }
    }

    /**
     * Posts the number and its area code to the SMS endpoint. Success only means the request was
     * accepted, so the caller must read the returned text.
     */
    public static String sendPhoneCode(AppContext context, String countryCode, String phoneNumber) throws ApiException {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_num", phoneNumber);
        params.put("phone_area", countryCode);
        String url = UrlConfig.phoneMsgUrl;
        try {
            return ApiClient.post(url, params, null, context);
        } catch (Exception e) {
            if (e instanceof ApiException) {
                throw (ApiException) e;
            }
            throw ApiException.wrap(e);
        }
    }

    /**
     * Sends the code the user typed with the same number and area code. The type value is passed
     * through as it is, so one endpoint can serve several flows.
     */
    public static String verifyPhoneCode(AppContext context, String countryCode, String phoneNumber, String verificationCode, int type) throws ApiException {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_num", phoneNumber);
        params.put("phone_area", countryCode);
        params.put("phone_key", verificationCode);
        params.put("type", type);
        String url = UrlConfig.phoneMsgVerifyUrl;
        try {
            return ApiClient.post(url, params, null, context);
        } catch (Exception e) {
            if (e instanceof ApiException) {
                throw (ApiException) e;
            }
            throw ApiException.wrap(e);
        }
    }

    /**
     * Posts the new password under RegistPassword's key, together with the number, area code and
     * type, to the phone registration URL.
     */
    public static String resetPhonePassword(AppContext context, String countryCode, String phoneNumber, String newPassword, int type) throws ApiException {
        Map<String, Object> params = new HashMap<>();
        params.put("phone_num", phoneNumber);
        params.put("phone_area", countryCode);
        params.put(RegistPassword.PASSWORD_KEY, newPassword);
        params.put("type", type);
        String url = UrlConfig.registPhoneUrl;
        try {
            return ApiClient.post(url, params, null, context);
        } catch (Exception e) {
            if (e instanceof ApiException) {
                throw (ApiException) e;
            }
            throw ApiException.wrap(e);
        }
    }

    /**
     * Joins the parts with a plus sign and a space: ("44", "123") gives "+44 123". No digits are
     * checked or stripped.
     */
    public static String formatPhoneNumber(String countryCode, String phoneNumber) {
        return "+" + countryCode + " " + phoneNumber;
    }

    /**
     * Sends a GET with the chapter id as the cid query parameter and returns the response text.
     * The context argument is not used in the request.
     */
    public static String fetchChapterInfo(AppContext context, int chapterId) throws ApiException {
        String url = UrlConfig.chapterUrl + "?cid=" + chapterId;
        try {
            return ApiClient.get(url);
        } catch (Exception e) {
            if (e instanceof ApiException) {
                throw (ApiException) e;
            }
            throw ApiException.wrap(e);
        }
    }

    /**
     * Creates the directory first so the write has somewhere to go. The text is stored as UTF-8
     * bytes, and an encoding failure is only printed, so the caller gets no signal.
     */
    public static void saveTextFile(String directory, String fileName, String content) {
        FileUtils.createDir(directory);
        try {
            FileUtils.writeFile(content.getBytes("UTF-8"), directory, fileName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves under "<down_path>/ksPhone/<relativePath>", where down_path comes from preferences and
     * falls back to the SD root. It returns the saved File, or null if ImageUtils threw an
     * IOException.
     */
    public static File saveBitmapFile(String relativePath, Bitmap bitmap, int quality, Context context) {
        File savedFile = null;
        String path = AppSettings.SD_ROOT_PATH + File.separator + "ksPhone" + File.separator + relativePath;
        if (prefs == null && context != null) {
            prefs = AppSettings.getPreferences(context);
        }
        String defaultPath = AppSettings.SD_ROOT_PATH;
        // The user-chosen download folder decides where the file goes. For example, down_path
        // "/sdcard/x" and relativePath "a/b.png" give "/sdcard/x/ksPhone/a/b.png".
        String path1 = prefs.getString("down_path", defaultPath)
                + File.separator + "ksPhone" + File.separator + relativePath;
        try {
            savedFile = ImageUtils.saveBitmap(context, path1, bitmap, quality);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return savedFile;
    }

    // Writes the stream under the download path and returns the parent directory of the written file.
    public static File saveStreamToFile(String relativePath, InputStream inputStream, Context context) {
        // The download root and the relativePath are resolved the same way as in saveBitmapFile.
        File savedDir = null;
        String path = AppSettings.SD_ROOT_PATH + File.separator + "ksPhone" + File.separator + relativePath;
        if (prefs == null && context != null) {
            prefs = AppSettings.getPreferences(context);
        }
        String defaultPath = AppSettings.SD_ROOT_PATH;
        String path1 = prefs.getString("down_path", defaultPath)
                + File.separator + "ksPhone" + File.separator + relativePath;
        // The path is split at its last '/' so that only the parent folders are created. For
        // ".../ksPhone/a/b.jpg" the directory is ".../ksPhone/a/" and the file is "b.jpg".
        int seperatorIndex = path1.lastIndexOf('/');
        String parentDir = path1.substring(0, seperatorIndex + 1);
        File parentFile = new File(parentDir);
        // The write only starts when the folder exists or was just created. Otherwise null is
        // returned and nothing is read from the stream.
        if (parentFile.exists() || parentFile.mkdirs()) {
            String lastPath = path1.substring(seperatorIndex + 1);
            File targetFile = new File(parentDir + lastPath);
            FileOutputStream fos = null;
            BufferedOutputStream bos = null;
            try {
                fos = new FileOutputStream(targetFile);
                bos = new BufferedOutputStream(fos);
                byte[] buffer = new byte[2048];
                int bytesRead;
                // Copies in 2048-byte chunks until read returns -1, so the whole stream is used up
                // before the flush.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, bytesRead);
                }
                bos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The caller's input stream is closed here as well, so it cannot be read again
                // after this call.
                try {
                    inputStream.close();
                    fos.close();
                    bos.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // The parent folder is returned even if the copy failed, because copy errors are only
            // printed.
            savedDir = parentFile;
        } else {
            System.out.println("Unable to create external cache directory");
        }
        return savedDir;
    }

    /**
     * The file name is resolved under the fixed SD_ROOT_PATH/ksPhone/uploadfile/cartoon folder,
     * not under the user's download path.
     */
    public static void deleteUploadFile(String fileName) {
        String filePath = AppSettings.SD_ROOT_PATH + File.separator + "ksPhone" + File.separator + "uploadfile" + File.separator + "cartoon" + File.separator + fileName;
        File file = new File(filePath);
        try {
            ImageUtils.deleteFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text of the first name listed in the folder, or "" when external storage is not
     * mounted or the folder lists nothing.
     */
    public static String readExternalFile(String directory) {
        String content = "";
        if (Environment.getExternalStorageState().equals("mounted")) {
            List<String> files = FileUtils.listFiles(directory);
            if (files.size() > 0) {
                content = FileUtils.readFile(directory, files.get(0));
            }
        }
        return content;
    }

    /**
     * Passes a null Context, so the cached preferences must already be set by an earlier call.
     */
    public static File saveBitmapFile(String relativePath, Bitmap bitmap, int quality) {
        return saveBitmapFile(relativePath, bitmap, quality, null);
    }

    /**
     * The last int is not used, so this gives the same result as the four-argument form.
     */
    public static File saveBitmapFile(String relativePath, Bitmap bitmap, int quality, Context context, int unusedParam) {
        return saveBitmapFile(relativePath, bitmap, quality, context);
    }

    /**
     * Saves at quality 100 with no Context.
     */
    public static File saveBitmapFile(String relativePath, Bitmap bitmap) {
        return saveBitmapFile(relativePath, bitmap, 100);
    }

    /**
     * Returns a string resource id to show, or 0 when the chapter is neither queued nor
     * downloading. Callers treat 0 as permission to start a download.
     */
    public static int getDownloadStatusText(int chapterId, DownloadQueue queue, CartoonDownloadData downloadData) {
        if (downloadData.containsNormalTask(chapterId)) {
            return R.string.DOWN_LOADING;
        } else if (downloadData.containsDowningTask(chapterId)) {
            return R.string.Have_down_loaded;
        }
        return 0;
    }

    /**
     * When the queue has no data for the book, the "downloading" text is returned. That keeps a
     * chapter from being queued again while the book's data is not there.
     */
    public static int getDownloadStatus(int bookId, int chapterId, Context context) {
        DownloadQueue downloadQueue = DownloadQueue.getInstance();
        CartoonDownloadData downloadData = downloadQueue.getDownData(bookId, context);
        if (downloadData == null) {
            return R.string.DOWN_LOADING;
        }
        int status = getDownloadStatusText(chapterId, downloadQueue, downloadData);
        // The check is done first and the idle book data is removed after it, so the result comes
        // from the data as it was when the method was called.
        downloadQueue.removeIfIdle(downloadData);
        return status;
    }

    /**
     * Returns false without queuing when a status message exists. The message appears as a toast
     * only when options.enabled is set, so background callers stay silent.
     */
    public static boolean enqueueChapterDownload(DownloadOptions options, CartoonBookChapterInfo chapterInfo, CartoonBookDetailInfo bookInfo, int bookType) {
        // options.state is the chapter id and options.observer is the queue, as
        // configureDownloadTask also reads them.
        int statusMessage = getDownloadStatusText(options.state, options.observer, options.downloadData);
        if (statusMessage != 0) {
            if (options.enabled) {
                AppUtils.showToast(options.context, statusMessage);
            }
            return false;
        }

        String title = bookInfo.getTitle();
        String thumb = bookInfo.getThumb();
        int chapterCount = bookInfo.getChapterList().size();
        // The loader is built and bound to its listener before any book or chapter fields are set
        // on it.
        ChapterLoader loader = buildDownloadPages(options);
        loader.setCacheKey(chapterInfo.getName());
        loader.setChapterTitle(title == null ? "" : title);
        loader.setSubtitle(thumb);
        loader.setOffset(chapterCount);
        loader.setTotalCount(chapterInfo.getChapterIndex());
        loader.setChapterPrice(chapterInfo.getPosition());
        loader.setCartoonType(bookType);
        // The task is recorded in the book's download data and then submitted with the chapter id
        // as the only task argument.
        options.downloadData.addDownTask(chapterInfo, loader, bookType);
        options.observer.submit(options.context, loader, new Integer[]{options.state});
        if (options.enabled) {
            AppUtils.showToast(options.context, R.string.BEGIN_DOWN_LOAD);
        }
        return true;
    }

    /**
     * Rebuilds a loader from a stored DownloadTask. enabled=false means no toasts, and the task's
     * image list is reused through ListImagePager.
     */
    public static ChapterLoader createDownloadTask(Context context, DownloadTask task, DownloadQueue queue, CartoonDownloadData downloadData) {
        DownloadOptions options = new DownloadOptions();
        options.context = context;
        // Fields from the stored task are copied into DownloadOptions so that
        // configureDownloadTask treats this loader like a fresh one.
        options.enabled = false;
        options.state = task.getTaskId();
        options.downloadData = downloadData;
        options.observer = queue;
        options.mode = task.getPriority();
        options.totalSize = task.getTotalSize();
        options.path = task.getPageTitle();
        options.count = task.getFinishedCount();
        ChapterLoader loader = buildDownloadPagesWithImages(options, task.getImageList());
        loader.setCacheKey(task.getUrl());
        loader.setChapterTitle(task.getLocalPath());
        loader.setSubtitle(task.getCoverPath());
        loader.setOffset(task.getPageCount());
        loader.setTotalCount(task.getRetryCount());
        loader.setChapterPrice(task.getState());
        // After it is submitted, the task is moved to the end of the book's task list in
        // downloadData.
        queue.submit(context, loader, new Integer[]{task.getTaskId()});
        downloadData.moveTaskToEnd(task);
        return loader;
    }

    /**
     * Builds a plain ChapterLoader bound to the application context and configured from the
     * options.
     */
    public static ChapterLoader buildDownloadPages(DownloadOptions options) {
        AppContext appContext = AppUtils.getAppContext(options.context);
        ChapterLoader loader = new ChapterLoader(appContext);
        configureDownloadTask(options, loader);
        return loader;
    }

    /**
     * A null image list leaves the pager empty. The options are applied in the same way as in
     * buildDownloadPages.
     */
    public static ChapterLoader buildDownloadPagesWithImages(DownloadOptions options, List<BookImageInfo> imageList) {
        AppContext appContext = AppUtils.getAppContext(options.context);
        ListImagePager loader = new ListImagePager(appContext);
        if (imageList != null) {
            loader.setImages(imageList);
        }
        configureDownloadTask(options, loader);
        return loader;
    }

    /**
     * Copies the option values onto the loader: mode becomes the book id, state the chapter id,
     * totalSize the timestamp, path the API URL and count the quality.
     */
    protected static void configureDownloadTask(DownloadOptions options, ChapterLoader loader) {
        AppContext appContext = AppUtils.getAppContext(options.context);
        int bid = options.mode;
        int cid = options.state;
        DownloadQueue downloadQueue = options.observer;
        long timestamp = options.totalSize;
        // The listener gets the book id, queue, app context and timestamp, so page events can be
        // tied back to this book's queue.
        loader.setListener(new ImagePageListener(bid, downloadQueue, appContext, timestamp));
        loader.setChapterId(cid);
        loader.setPosition(bid);
        loader.setTimestamp(timestamp);
        loader.setApiUrl(options.path);
        loader.setQuality(options.count);
        Log.d("addDownTask", "bid:" + bid + ",cid:" + cid);
    }

    /**
     * Stores the chapter JSON in "CHAPTER_INFO_DIR<bookId>/<chapterId>". For book 12 and chapter
     * 34 the file name is the MD5 name that Universal Image Loader's generator makes from
     * "book_12_chapter_34".
     */
    public static void cacheChapterJson(int bookId, int chapterId, JSONObject json) {
        String subDir = AppSettings.CHAPTER_INFO_DIR + bookId + File.separator + chapterId;
        String rawFileName = "book_" + bookId + "_chapter_" + chapterId;
        com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator md5 = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();
        String fileName = md5.generate(rawFileName);
        // A null JSON writes nothing. The directory name and hash are still worked out, but no
        // folder is created.
        if (json != null) {
            saveTextFile(subDir, fileName, json.toString());
        }
    }

    /**
     * Shows the permission dialog only while notifications are off. It shows it at most
     * notify_count times (default 2), with at least notify_again hours between prompts (default
     * 168).
     */
    public static void showPushNotification(AppContext appContext, PushPermissionDialog permissionDialog) {
        // AppOpsManager, which the check reads, exists only from API 19, so older devices never
        // get the prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SharedPreferences prefs = appContext.getSharedPreferences("READ_CHAPTER", Context.MODE_PRIVATE);
            int maxCount = prefs.getInt("notify_count", 2);
            int notifyInterval = prefs.getInt("notify_again", 168);
            // If the reflective check fails it returns false, which counts as disabled, so the
            // prompt can still appear.
            if (!isNotificationEnabled(appContext)) {
                AppDataDao dataDao = appContext.getApiClient();
                PushRecordBean record = dataDao.getPushRecord(appContext.getUniqueId());
                // A device with no record gets its first prompt at index 1. After that, each
                // prompt adds one to the index until it reaches maxCount.
                if (record != null) {
                    if (record.getIndex() < maxCount) {
                        int currentIndex = record.getIndex();
                        long lastTime = record.getLasttime();
                        long elapsed = (System.currentTimeMillis() - lastTime) / 1000;
                        // Elapsed time is in seconds and the interval is in hours. With the
                        // defaults, a record from 8 days ago gives 691200 > 604800, so the prompt
                        // is shown with index 2. After that, 2 < 2 fails and no more prompts
                        // appear.
                        if (elapsed > notifyInterval * 3600) {
                            recordPushAndShow(appContext, dataDao, currentIndex + 1, permissionDialog);
                        }
                    }
                } else {
                    recordPushAndShow(appContext, dataDao, 1, permissionDialog);
                }
            }
        }
    }

    /**
     * The record is saved before the dialog opens, so a quick second call sees the new time and
     * index and does not prompt again.
     */
    private static void recordPushAndShow(AppContext appContext, AppDataDao dataDao, int index, PushPermissionDialog dialog) {
        PushRecordBean newRecord = new PushRecordBean();
        newRecord.setDeviceNumber(appContext.getUniqueId());
        newRecord.setUserid(appContext.getUserId());
        newRecord.setIndex(index);
        newRecord.setLasttime(System.currentTimeMillis());
        // The saved record holds the device id, user id, prompt index and current time. Both
        // analytics events are then sent under the same event name.
        dataDao.savePushRecord(newRecord);
        showPushDialog(dialog);
        MobclickAgent.onEvent(appContext, "event_whether_push");
        EventSender.trackUmsEvent(appContext, "event_whether_push", 0, null);
    }

    /**
     * Does nothing for a null dialog and does not open a second copy of one already showing.
     */
    private static void showPushDialog(PushPermissionDialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    // Queries the hidden AppOpsManager.checkOpNoThrow for OP_POST_NOTIFICATION via reflection.
    private static boolean isNotificationEnabled(Context context) {
        // checkOpNoThrow needs the app's uid and package name as well as the operation code.
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo info = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = info.uid;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationField = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // Field.get ignores its argument for a static field, so the class passed here has no
            // effect.
            int value = (int) opPostNotificationField.get(Integer.class);
            return ((int) checkMethod.invoke(appOpsManager, value, uid, pkg)) == AppOpsManager.MODE_ALLOWED;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection or call failure ends here, so false means both "blocked" and "unknown".
        return false;
    }

    /**
     * Inflates a list menu, opens it under the anchor and returns the window so the caller can
     * dismiss it.
     */
    public static PopupWindow showPopupMenu(View anchorView, Context context, String[] items, int[] icons, AdapterView.OnItemClickListener clickListener) {
        View popupView = AppUtils.getLayoutInflater(context).inflate(R.layout.pop_menu_dialog, null);
        ListView listView = (ListView) popupView.findViewById(R.id.lv_dialog);
        PopMenuAdapter menuAdapter = new PopMenuAdapter(context, R.layout.pop_menu_list_text, R.id.tv_text, R.id.tv_img, items, icons);
        listView.setAdapter(menuAdapter);
        int screenWidth = AppUtils.getDisplay(context).getWidth();
        // The popup is a quarter of the screen wide and as tall as its list content needs.
        PopupWindow popupWindow = new PopupWindow(popupView, screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window that accepts outside touches, on a non-null background, closes when
        // the user taps outside it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.GreenDroid_Animation_PopDown_Right);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        float xOffset = anchorView.getContext().getResources().getDimension(R.dimen.space_10);
        float yOffset = anchorView.getContext().getResources().getDimension(R.dimen.space_10);
        // Moves the popup left by space_10 and down by space_10 from the anchor's bottom-left
        // corner.
        popupWindow.showAsDropDown(anchorView, -(int) xOffset, (int) yOffset);
        if (clickListener != null) {
            listView.setOnItemClickListener(clickListener);
        }
        return popupWindow;
    }

    /**
     * Both formatDate forms pass only the timestamp to DateUtils.formatRelativeTimestamp, so they
     * give the same result.
     */
    public static String formatDate(long timestamp) {
        return DateUtils.formatRelativeTimestamp(timestamp);
    }

    public static String formatDate(long timestamp, boolean includeTime) {
        return DateUtils.formatRelativeTimestamp(timestamp);
    }

    /**
     * Drops the year for timestamps in the current year: "MM-dd HH:mm" this year, "yyyy-MM-dd
     * HH:mm" otherwise.
     */
    public static String formatRelativeTime(long timestamp) {
        if (isSameYear(timestamp)) {
            return formatTimestamp(timestamp, "MM-dd HH:mm");
        }
        return formatTimestamp(timestamp, "yyyy-MM-dd HH:mm");
    }

    /**
     * Holds one "yyyy-MM-dd" SimpleDateFormat per thread, because SimpleDateFormat must not be
     * shared across threads.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<SimpleDateFormat>();

    /**
     * Picks a label by day offset: under a minute, minutes or hours for today, then yesterday or
     * the day before with a time. Anything else, including future times today, falls back to the
     * given pattern.
     */
    public static String formatTimeAgo(long timestamp, boolean includeTime, String pattern) {
        long currentTime = System.currentTimeMillis();
        String result = null;
        // Incoming timestamps are in seconds, so they are changed to milliseconds before any
        // comparison.
        long timeInMillis = timestamp * 1000;
        Log.d("transfromTime", "transTime:" + timeInMillis + ",curTime:" + currentTime);

        Date currentDate = new Date(currentTime);
        Date targetDate = new Date(timeInMillis);

        try {
            long hourInMillis = 60 * 60 * 1000;
            // 0 means today, 1 yesterday, 2 the day before and -1 anything else, as set by
            // getDayOffset.
            int dayOffset = getDayOffset(timeInMillis);

            if (dayOffset == 0) {
                if (currentTime >= timeInMillis) {
                    long diff = currentTime - timeInMillis;
                    Log.d("transfromTime", "nSpace:" + diff);
                    Date diffDate = new Date(diff);
                    // A fixed "just now" text is used for differences under 60 seconds. The
                    // pattern has no letters, so formatting only copies it out.
                    if (diff < 60 * 1000) {
                        SimpleDateFormat sdf = new SimpleDateFormat("刚刚");
                        result = sdf.format(diffDate);
                    } else if (diff < hourInMillis) {
                        // The minute field of a Date built from the difference gives the label:
                        // 300000 ms becomes "5分钟前".
                        SimpleDateFormat sdf = new SimpleDateFormat("m分钟前");
                        result = sdf.format(diffDate);
                    } else {
                        // Whole hours of the difference: 5h30m gives 19800000 / 3600000 = 5, minus
                        // 0 days × 24, so the label is "5小时前".
                        long diffMillis = currentDate.getTime() - targetDate.getTime();
                        long days = diffMillis / (24 * 60 * 60 * 1000);
                        result = diffMillis / (60 * 60 * 1000) - days * 24 + "小时前";
                    }
                }
            } else if (dayOffset == 1) {
                SimpleDateFormat sdf = new SimpleDateFormat("昨日HH:mm");
                result = sdf.format(targetDate);
            } else if (dayOffset == 2) {
                SimpleDateFormat sdf = new SimpleDateFormat("前日HH:mm");
                result = sdf.format(targetDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Any case not labelled above uses the caller's pattern, with " HH:mm" added when
        // includeTime is set.
        if (result == null) {
            SimpleDateFormat sdf;
            if (includeTime) {
                sdf = new SimpleDateFormat(pattern + " HH:mm");
            } else {
                sdf = new SimpleDateFormat(pattern);
            }
            result = sdf.format(targetDate);
        }
        return result;
    }

    /**
     * Labels recent past times in seconds or minutes. For an hour or more it picks a "today" label
     * only when the two formatted strings match, and otherwise uses the caller's pattern.
     */
    public static String formatTimeLabel(long timestamp, boolean includeSuffix, String pattern) {
        long currentTime = System.currentTimeMillis();
        long timeInMillis = timestamp * 1000;
        Log.d("transfromTime", "transTime:" + timeInMillis + ",curTime:" + currentTime);

        String result = null;
        Date currentDate = new Date(currentTime);
        Date targetDate = new Date(timeInMillis);

        long hourInMillis = 60 * 60 * 1000;

        // A future timestamp skips every relative label and goes straight to the pattern fallback.
        if (currentTime >= timeInMillis) {
            long diff = currentTime - timeInMillis;
            Log.d("transfromTime", "nSpace:" + diff);
            Date diffDate = new Date(diff);

            // Formatting the difference as a Date gives the seconds field, so 42000 ms becomes
            // "42秒前".
            if (diff < 60 * 1000) {
                SimpleDateFormat sdf = new SimpleDateFormat("ss秒前");
                result = sdf.format(diffDate);
            } else if (diff < hourInMillis) {
                SimpleDateFormat sdf = new SimpleDateFormat("mm分钟前");
                result = sdf.format(diffDate);
            } else {
                // The current time is formatted with the pattern and the target with the pattern
                // plus a literal "-". Only the "今日HH:mm" label depends on their comparison.
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                String currentStr = sdf.format(currentDate);
                String targetStr = new SimpleDateFormat(pattern + "-").format(targetDate);
                if (currentStr.equals(targetStr)) {
                    sdf = new SimpleDateFormat("今日HH:mm");
                    result = sdf.format(targetDate);
                }
            }
        }

        // Same fallback as formatTimeAgo: the caller's pattern, with " HH:mm" added when
        // includeSuffix is true.
        if (result == null) {
            SimpleDateFormat sdf;
            if (includeSuffix) {
                sdf = new SimpleDateFormat(pattern + " HH:mm");
            } else {
                sdf = new SimpleDateFormat(pattern);
            }
            result = sdf.format(targetDate);
        }
        return result;
    }

    /**
     * Takes milliseconds and compares calendar days only within the same year. Dec 31 against Jan
     * 1 of the next year gives -1, not 1.
     */
    public static int getDayOffset(long timestamp) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateStr = null;
        Calendar calendar2 = Calendar.getInstance();
        Date date = new java.util.Date(System.currentTimeMillis());
        calendar2.setTime(date);

        Calendar calendar1 = Calendar.getInstance();

        // Formatting with the time and then parsing with the date-only format moves the timestamp
        // to local midnight of its day. The parser reads the leading date and ignores the rest of
        // the text.
        dateStr = sdf.format(java.lang.Long.valueOf(timestamp));
        // This parse is the only source of the declared ParseException.
        calendar1.setTime(getThreadDateFormat().parse(dateStr));

        // The day-of-year difference is negative for past days: yesterday gives -1, which maps to
        // 1.
        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
            int diffDay = calendar1.get(Calendar.DAY_OF_YEAR) - calendar2.get(Calendar.DAY_OF_YEAR);
            if (diffDay == -1) {
                return 1;
            } else if (diffDay == -2) {
                return 2;
            } else if (diffDay == 0) {
                return 0;
            }
        }
        // Other years, future days and days three or more back all give -1.
        return -1;
    }


    /**
     * Converts seconds to milliseconds and formats the result in the default time zone.
     */
    public static String formatTimestamp(long timestamp, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = new Date(timestamp * 1000);
        return sdf.format(date);
    }

    /**
     * The format is created lazily on each thread's first call and reused after that. Locale.CHINA
     * fixes how it parses.
     */
    public static SimpleDateFormat getThreadDateFormat() {
        if (dateFormatHolder.get() == null) {
            dateFormatHolder.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatHolder.get();
    }

    /**
     * Takes seconds and compares calendar years in the default time zone.
     */
    public static boolean isSameYear(long timestamp) {
        long currentTime = System.currentTimeMillis();
        Date currentDate = new Date(currentTime);
        Date targetDate = new Date(timestamp * 1000);

        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTime(targetDate);

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);

        return targetCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR);
    }

    /**
     * The view starts where it is and moves by fromX horizontally and by toX vertically. The
     * listener gets the callback, view, position and deleteCount.
     */
    public static Animation createTranslateAnimation(float fromX, float toX, int position, int deleteCount, long duration, View targetView, AnimationCallback callback) {
        Animation animation = new TranslateAnimation(0.0F, fromX, 0.0F, toX);
        animation.setAnimationListener(new AnimationEndListener(callback, targetView, position, deleteCount));
        animation.setDuration(duration);
        return animation;
    }

    /**
     * Works like Animation.AnimationListener, but each callback also gets the view being animated.
     */
    public interface AnimationCallback {
        void onAnimationStart(Animation animation, View targetView);

        void onAnimationEnd(Animation animation, View targetView);

        void onAnimationRepeat(Animation animation, View targetView);
    }

    /**
     * Type 0 leaves the URL as it is, type 1 adds "_n" and type 2 adds "_l". Any other type gives
     * an empty suffix, which insertSuffix ignores.
     */
    public static String getImageUrlForType(String originalUrl, int type) {
        String url = originalUrl;
        if (type != 0) {
            String suffix = "";
            if (type == 1) {
                suffix = "_n";
            } else if (type == 2) {
                suffix = "_l";
            }
            url = insertSuffix(url, suffix);
        }
        return url;
    }

    /**
     * Puts the suffix before the file extension: ".../a/b.jpg" with "_n" becomes ".../a/b_n.jpg".
     * A null or empty suffix returns the URL unchanged.
     */
    public static String insertSuffix(String url, String suffix) {
        if (suffix != null && !suffix.isEmpty()) {
            // Only the text after the last '/' is searched for a dot, so dots in the host or
            // folder names never take the suffix.
            int lastSlash = url.lastIndexOf('/');
            String basePath = url.substring(0, lastSlash);
            String fileName = url.substring(lastSlash + 1);
            int dotIndex = fileName.lastIndexOf('.');
            // A file name with no dot leaves the URL unchanged.
            if (dotIndex >= 0) {
                String extension = fileName.substring(dotIndex + 1);
                String nameWithoutExt = fileName.substring(0, dotIndex);
                nameWithoutExt += suffix;
                url = basePath + "/" + nameWithoutExt + "." + extension;
            }
        }
        return url;
    }

    /**
     * Delegates with fromBanner=false. The book info is passed on but not used to pick the screen.
     */
    public static void openBookDetail(Context context, int cartoonId, CartoonBookDetailInfo bookInfo) {
        openBookDetail(context, cartoonId, false, bookInfo);
    }

    public static void openTiaomanDetail(Context context, int tiaomanId, CartoonBookDetailInfo bookInfo) {
        openTiaomanDetail(context, tiaomanId, false, bookInfo);
    }

    /**
     * Opens the detail screen by id through Navigator. The fromBanner flag and the book info are
     * not passed on.
     */
    public static void openBookDetail(Context context, int cartoonId, boolean fromBanner, CartoonBookDetailInfo bookInfo) {
        Navigator.openCartoonDetailById(context, cartoonId);
    }

    /**
     * Starts the detail activity with the id as an int "bookid" extra. The flag and book info do
     * not change the intent.
     */
    public static void openTiaomanDetail(Context context, int tiaomanId, boolean fromBanner, CartoonBookDetailInfo bookInfo) {
        Intent intent = new Intent(context, TiaomanNewDetailActivity.class);
        intent.putExtra("bookid", tiaomanId);
        AppUtils.startActivity(context, TiaomanNewDetailActivity.class, intent);
    }

    public static void openTiaomanDetail(Context context, int tiaomanId) {
        Intent intent = new Intent(context, TiaomanNewDetailActivity.class);
        intent.putExtra("bookid", tiaomanId);
        AppUtils.startActivity(context, TiaomanNewDetailActivity.class, intent);
    }

    public static void openNovelDetail(Context context, String novelId, NovelDetailInfo novelInfo) {
        openNovelDetail(context, novelId, false, novelInfo);
    }

    /**
     * This screen takes "bookid" as a String, and it is started directly with
     * context.startActivity instead of AppUtils.
     */
    public static void openNovelDetail(Context context, String novelId, boolean fromBanner, NovelDetailInfo novelInfo) {
        Intent intent = new Intent(context, NovelNewDetailActivity.class);
        intent.putExtra("bookid", "" + novelId);
        context.startActivity(intent);
    }

    /**
     * Counts up to 99999 are shown in full. Larger counts are shown in units of 万 (ten thousand)
     * with one decimal place, rounded half up: 123456 becomes "12.3万" and 100000 becomes "10.0万".
     */
    public static String formatCount(int count) {
        String result = "";
        // The float goes through String into BigDecimal so the rounding works on the printed
        // digits, not on the raw binary float.
        if (count > 99999) {
            float temp = count / 10000f;
            String tempStr = String.valueOf(temp);
            BigDecimal bd = new BigDecimal(tempStr);
            bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
            result = String.valueOf(bd.floatValue()) + "万";
        } else {
            result = String.valueOf(count);
        }
        return result;
    }
}
