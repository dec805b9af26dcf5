/*
 * Downloads a list of book images in the background one after another, saving each to a file and
 * publishing its byte size as progress. A run stops early when cancel2 or the base cancel is used,
 * when free space runs short, or on an error; the images not yet saved are kept as pending. On
 * completion onPostExecute puts pending into TaskState.images, starts a DanmuManager fetch for the
 * run's images, and passes the saved files and state to the listener. TaskState carries counters
 * and a parameter map that the listener receives with every callback.
 */
package cn.qualelor.cartoon.ui.download;

import android.content.Context;
import android.util.Log;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.common.DownloadTask;
import cn.qualelor.cartoon.common.DownloadThreadPool;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.danmaku.DanmuManager;
import cn.qualelor.cartoon.model.ImageStream;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.request.ApiClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ImageDownloadTask extends
        DownloadTask<List<BookImageInfo>, Long, List<File>> {
    /**
     * Created lazily in onPostExecute and reused by later completions of this task.
     */
    private DanmuManager writer;

    /**
     * Key under which setData and getData keep an arbitrary object in the state's params map.
     */
    public static final String DATA_KEY = "default_obj";

    /**
     * Each callback receives the shared TaskState: onStateChanged on cancellation, onProgress
     * after each saved image, onFinished on normal completion.
     */
    public static interface ImageDownloadListener {
        public void onFinished(List<File> result, TaskState state);

        public void onStateChanged(List<File> result, TaskState state);

        public void onProgress(TaskState state, Long... updates);
    }

    /**
     * Routes the base class's cancel-with-result hook into the overload below, which also notifies
     * the listener.
     */
    @Override
    protected void onCancelledWithResult(List<File> object) {
        onCancelled(object);
    }

    @Override
    protected List<File> doInBackground(List<BookImageInfo>... files) {
        return downloadImages(files);
    }

    /**
     * Mutable state shared with the listener: callers set index, maxCount and totalBytes,
     * onProgressUpdate grows successCount and downloadedBytes, and images receives the pending
     * list after a run.
     */
    public class TaskState {
        public HashMap<String, Object> params = new HashMap<String, Object>();
        public int index;
        public int maxCount;
        public int successCount;
        public long downloadedBytes;
        public long totalBytes;
        List<BookImageInfo> images;
    }

    /**
     * Null unless the loop stopped early; then it holds the image at the stop point and every
     * image after it.
     */
    protected List<BookImageInfo> pending;
    private List<File> savedFiles;
    /**
     * Stop flag checked before each image; set by cancel2, by a space shortage or by an error, and
     * cleared by resume and onPreExecute.
     */
    protected AtomicBoolean cancelled3;
    /**
     * Grows by each saved image's size; it is set to 0 only in the constructor, so it keeps adding
     * up across runs.
     */
    private long sessionBytes;
    /**
     * Prefix joined to each image's address to form its request URL; setBaseUrl replaces it.
     */
    protected String baseUrl = UrlConfig.cdnBaseUrl;
    protected TaskState stats;
    protected ImageDownloadListener listener;
    protected Context context;
    protected int position;

    /**
     * The list being downloaded in the current run; onPostExecute passes it to the DanmuManager
     * fetch.
     */
    private List<BookImageInfo> images;

    public ImageDownloadTask(Context context, DownloadThreadPool pool) {
        super(pool);
        this.stats = new TaskState();
        this.cancelled3 = new AtomicBoolean();
        this.sessionBytes = 0;
        setContext(context);
    }

    protected void setContext(Context context) {
        this.context = context;
    }

    public void setIndex(int index) {
        stats.index = index;
    }

    public void setListener(ImageDownloadListener listener) {
        this.listener = listener;
    }

    public int getSuccessCount() {
        return stats.successCount;
    }

    public int getIndex() {
        return stats.index;
    }

    public void setMaxCount(int max) {
        stats.maxCount = max;
    }

    public int getMaxCount() {
        return stats.maxCount;
    }

    public void setTotalBytes(long bytes) {
        stats.totalBytes = bytes;
    }

    public long getTotalBytes() {
        return stats.totalBytes;
    }

    public long getDownloadedBytes() {
        return stats.downloadedBytes;
    }

    public void setData(Object data) {
        setParam(DATA_KEY, data);
    }

    public Object getData() {
        return getParam(DATA_KEY);
    }

    public void setParam(String key, Object param) {
        stats.params.put(key, param);
    }

    public Object getParam(String key) {
        return stats.params.get(key);
    }

    public TaskState getStats() {
        return stats;
    }

    /**
     * Asks the loop to stop before the next image; unlike the base cancellation, resume can clear
     * it.
     */
    public void cancel2() {
        cancelled3.set(true);
    }

    public void resume() {
        cancelled3.set(false);
    }

        /**
         * Only files[0] is downloaded, in order, collecting each saved File; an empty list returns
         * an empty result without touching storage. Example: with 5 images and a space shortage at
         * index 2, images 0 and 1 are saved and pending holds images 2, 3 and 4.
         */
        protected List<File> downloadImages(List<BookImageInfo>... files) {
        this.savedFiles = new ArrayList<File>();
        this.pending = null;
        this.images = files[0];
        int count = images.size();
        if (count > 0) {
            if (FileUtils.isSdCardMounted()
                    || FileUtils.isSdCardMounted()) {
                for (int index = 0; index < count; index++) {
                    // Checked before each image, so an image that has started always finishes or
                    // fails before the loop stops.
                    if (cancelled3.get() || this.isCancelled()) {
                        // 记录未下载的图片
                        this.pending = new ArrayList<BookImageInfo>();
                        for (int j = index; j < count; j++) {
                            BookImageInfo img = this.images.get(j);
                            pending.add(img);
                        }
                        break;
                    }
                    BookImageInfo imginfo = this.images.get(index);
                    String url = imginfo.getImage();
                    // The address depends on the image's quality, and the request URL is baseUrl
                    // followed by that address.
                    String address = CartoonApiUtils.getImageUrlForType(url,
                            imginfo.getQuality());
                    String urlString = baseUrl + address;
                    InputStream is = null;
                    try {
                        ImageStream img = ApiClient
                                .getStreamWithLength(urlString);
                        // With no response the image is skipped without going into pending, and
                        // the loop goes on.
                        if (img == null) {
                            Log.d("file", "imginfo ==null");
                            continue;
                        }
                         is = img.getStream();
                        // The size starts from getSize and is replaced by getL_size for quality 2
                        // or getN_size for quality 1; an unparsable value keeps the earlier one,
                        // and the size is 0 if none parse.
                        long imgsize = 0L;
                        try {
                            imgsize = Long.parseLong(imginfo.getSize());
                        } catch (Exception e) {

                        }
                        if (imginfo.getQuality() == 2) {
                            try {
                                imgsize = Long.parseLong(imginfo.getL_size());
                            } catch (Exception e) {
                            }
                        } else if (imginfo.getQuality() == 1) {
                            try {
                                imgsize = Long.parseLong(imginfo.getN_size());
                            } catch (Exception e) {
                            }
                        }
                        // A null stream is skipped like a missing response, without stopping the
                        // run.
                        if (is == null) {
                            Log.d("file", "img==null");
                        } else if (!FileUtils.hasEnoughSpace(imgsize)) {
                            cancelled3.set(true);
                            Log.e("ImageDownLoad", "don't hava enough space");
                            // Back to this image so the cancel check keeps it in pending.
                            index--;
                        } else {
                            File file = CartoonApiUtils.saveStreamToFile(url, is,
                                    context);
                            // The declared size, not the bytes actually written, is what gets
                            // counted and published.
                            sessionBytes += imgsize;
                            publishProgress(imgsize);
                            savedFiles.add(file);
                        }
                    } catch (final Exception e) {
                        e.printStackTrace();
                        Log.e("ImageDownLoad", "DownloadOtherError");
                        cancelled3.set(true);
                        // Back to this image so the cancel check keeps it in pending.
                        index--;
                    }catch (final OutOfMemoryError e) {
                        Log.e("ImageDownLoad", "OutOfMemoryError");
                        e.printStackTrace();
                        cancelled3.set(true);
                    }
                    finally {
                        // The stream is closed whatever happened, and close failures are ignored.
                        try {
                            if (is != null) {
                                is.close();
                                is = null;
                            }
                        } catch (Exception e) {

                        }
                    }

                }
            } else {
                // Without mounted storage nothing is downloaded and no pending list is made, so
                // the result is empty.
                Log.e("ImageDownLoad",
                        context.getString(R.string.NOT_EXISTS_SD));

            }
        }
        return savedFiles;
    }

    /**
     * Takes the size from available() on a newly opened stream, which gives an int; a missing path
     * or a path that is not a plain file gives 0.
     */
    public int getFileSize(File f) throws Exception {

        int size = 0;
        File file = f;
        FileInputStream fis = null;
        if (file.exists() && file.isFile()) {
            fis = new FileInputStream(file);
            size = fis.available();
            fis.close();
        }
        return size;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (listener != null) {
            listener.onStateChanged(null, stats);
        }
    }

    protected void onCancelled(List<File> results) {
        super.onCancelledWithResult(results);
        if (listener != null) {
            listener.onStateChanged(results, stats);
        }
    }

    @Override
    protected void onPostExecute(List<File> result) {
        super.onPostExecute(result);
        // pending is stored before the listener is called, so onFinished sees the leftover images,
        // or null when the loop never stopped early.
        stats.images = pending;
        if (writer == null) {
            writer = new DanmuManager(context);
        }
        // The fetch receives this run's whole image list along with maxCount and index from the
        // state.
        writer.fetchDanmu(0, stats.maxCount, stats.index, images, null);
        if (listener != null) {
            listener.onFinished(result, stats);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Clears a stop flag left by cancel2 or by an earlier run's error, so a fresh run is not
        // stopped at its first image.
        cancelled3.set(false);
    }

    @Override
    protected void onProgressUpdate(Long... updates) {
        super.onProgressUpdate(updates);
        stats.downloadedBytes += updates[0];
        stats.successCount++;
        if (listener != null) {
            listener.onProgress(stats, updates);
        }
    }

    public void setBaseUrl(String url) {
        // Keeps its own String copy of the given URL; a null url throws NullPointerException.
        baseUrl = new String(url);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
