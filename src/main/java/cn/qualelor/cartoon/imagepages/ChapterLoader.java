/*
 * Holds one chapter's loading state and page list for the image reader and starts fetching it.
 * loadChapter hands the work to a ChapterLoadThread with a PageLoadHandler that keeps the offset
 * and reverse flag. refreshChapter instead marks the loader loaded and sends a signed GET whose
 * reply goes to ChapterUnlockCallback. parseChapterJson turns a reply's data into BookImageInfo
 * pages, stamping each with this loader's quality, its page number, the chapter index and the
 * cartoon id. The ChapterLoadCallback interface declares the hooks for parsed pages, pay prompts
 * and readiness.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.LockChapterBean;
import cn.qualelor.cartoon.bean.PayDialogBean;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.download.ImageDownloadTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.zhy.http.okhttp.OkHttpUtils;

public class ChapterLoader {
    /**
     * Keys for putExtra and getExtra; KEY_DEFAULT_OBJ backs setDefaultObject and getDefaultObject,
     * and KEY_CID also names the chapter id parameter in requestChapter.
     */
    public static final String KEY_CID = "cid";
    public static final String KEY_CPOS = "cpos";
    public static final String KEY_DEFAULT_OBJ = "default_obj";
    /**
     * The three state values; the constructor starts at STATE_READY, and among this class's
     * methods only markDone changes state, to STATE_DONE.
     */
    protected static final int STATE_DONE = 2;
    protected static final int STATE_LOADING = 1;
    protected static final int STATE_READY = 0;
    int dataIndex;
    protected int chapterIndex;
    protected AppContext appContext;
    protected int chapterId;
    protected int position;
    protected String chapterTitle;
    protected String subtitle;
    protected int offset;
    protected int state;
    protected String cacheKey;
    protected long timestamp;
    protected int totalCount;
    protected int chapterPrice;
    /**
     * getPages returns this same list rather than a copy, so a caller holding it sees the
     * replacement that parseChapterJson makes when it is passed this list.
     */
    protected List<BookImageInfo> pages = new ArrayList();
    /**
     * Set true by refreshChapter; isLoaded reports it.
     */
    protected boolean loaded = false;
    /**
     * Free-form extras; putting a key that is already present overwrites its value, as HashMap
     * does.
     */
    protected HashMap<String, Object> extras = new HashMap();
    protected ImageDownloadTask downloadTask = null;
    /**
     * Starts at UrlConfig.cdnBaseUrl until setApiUrl replaces it.
     */
    protected String apiUrl = UrlConfig.cdnBaseUrl;
    /**
     * Copied onto every parsed page by parseChapterJson; 0 unless setQuality changes it.
     */
    protected int quality = 0;
    protected ChapterLoadCallback listener;
    int cartoonType;
    com.d.a.a.volley.VolleyDispatcher downloader;

    public interface ChapterLoadCallback {
        void onChapterParsed(ChapterLoader loader, JSONObject json, List<BookImageInfo> list, int index, boolean nativeChapter);

        void onPayDialog(PayDialogBean bean, int carId, int chapterIndex, boolean lockChapter, boolean paidOnly);

        void onChapterReady(ChapterLoader loader);
    }

    public ChapterLoader(AppContext appContext) {
        this.appContext = appContext;
        this.state = STATE_READY;
        this.chapterTitle = "";
        this.subtitle = "";
    }

    public boolean isReady() {
        return this.state == STATE_READY;
    }

    public boolean isLoading() {
        return this.state == STATE_LOADING;
    }

    public void markDone() {
        this.state = STATE_DONE;
    }

    public boolean isDone() {
        return this.state == STATE_DONE;
    }

    public void setDownloadTask(ImageDownloadTask task) {
        this.downloadTask = task;
    }

    public ImageDownloadTask getDownloadTask() {
        return this.downloadTask;
    }

    public void setCacheKey(String key) {
        // new String(key) throws NullPointerException for a null key; setApiUrl and
        // setChapterTitle act the same way, while setSubtitle skips null.
        this.cacheKey = new String(key);
    }

    public String getCacheKey() {
        return this.cacheKey;
    }

    public void setTimestamp(long ts) {
        this.timestamp = ts;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setApiUrl(String url) {
        this.apiUrl = new String(url);
    }

    public String getApiUrl() {
        return this.apiUrl;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getQuality() {
        return this.quality;
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public void setTotalCount(int count) {
        this.totalCount = count;
    }

    public int getChapterPrice() {
        return this.chapterPrice;
    }

    public void setChapterPrice(int price) {
        this.chapterPrice = price;
    }

    public int getCartoonType() {
        return this.cartoonType;
    }

    public void setCartoonType(int cartoonType) {
        this.cartoonType = cartoonType;
    }

    public int getDataIndex() {
        return this.dataIndex;
    }

    public void setDataIndex(int index) {
        this.dataIndex = index;
    }

    public int getChapterIndex() {
        return this.chapterIndex;
    }

    public void setChapterIndex(int index) {
        this.chapterIndex = index;
    }

    public void setListener(ChapterLoadCallback listener) {
        this.listener = listener;
    }

    public List<BookImageInfo> getPages() {
        return this.pages;
    }

    public int getPageCount() {
        return this.pages.size();
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChapterTitle(String title) {
        this.chapterTitle = new String(title);
    }

    public String getChapterTitle() {
        return this.chapterTitle;
    }

    public void setSubtitle(String subtitle) {
        // A null subtitle keeps the previous value, which is the empty string right after
        // construction.
        if (subtitle != null) {
            this.subtitle = new String(subtitle);
        }
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public int getOffset() {
        return this.offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void setDefaultObject(Object obj) {
        putExtra(KEY_DEFAULT_OBJ, obj);
    }

    public Object getDefaultObject() {
        return getExtra(KEY_DEFAULT_OBJ);
    }

    /**
     * Records the position and id on this loader before the thread starts, so they are set by the
     * time the background work runs.
     */
    public void loadChapter(int chapterPos, int cartoonId, int chapterIndex, int offset, boolean reverseOrder, boolean nativeChapter) {
        this.position = chapterPos;
        this.chapterId = cartoonId;
        PageLoadHandler handler = new PageLoadHandler(this, offset, reverseOrder);
        new ChapterLoadThread(this, chapterPos, cartoonId, chapterIndex, handler).start();
    }

    public void putExtra(String key, Object value) {
        this.extras.put(key, value);
    }

    public Object getExtra(String key) {
        return this.extras.get(key);
    }

    /**
     * Unlike loadChapter, this sets loaded before requesting and goes to the network directly
     * through requestChapter rather than a thread.
     */
    public void refreshChapter(int chapterPos, int cartoonId, int chapterIndex, int offset, boolean reverseOrder, boolean nativeChapter) {
        this.position = chapterPos;
        this.chapterId = cartoonId;
        this.loaded = true;
        requestChapter(cartoonId, chapterIndex, offset, reverseOrder, nativeChapter);
    }

    /**
     * data may be an object, read as LockChapterBean whose getData gives the images, or an array
     * of images; any other type leaves data null. With three images, pages are numbered 1 to 3 and
     * each gets total 3. The list is replaced only when data is non-empty, so an empty or unknown
     * result keeps the old pages. A JSONException, such as a missing data key, is printed, and the
     * method returns true in every case.
     */
    public boolean parseChapterJson(JSONObject json, List<BookImageInfo> list, int index, int carId) {
        List data = null;
        try {
            Object obj = json.get("data");
            if (obj instanceof JSONObject) {
                data = ((LockChapterBean) new Gson().fromJson(obj.toString(), new LockChapterTypeToken(this).getType())).getData();
            } else if (obj instanceof JSONArray) {
                data = (ArrayList) new Gson().fromJson(obj.toString(), new ImageListTypeToken(this).getType());
            }
            if (!(data == null || data.size() == 0)) {
                for (int i = 0; i < data.size(); i++) {
                    BookImageInfo bookImageInfo = (BookImageInfo) data.get(i);
                    bookImageInfo.setQuality(this.quality);
                    bookImageInfo.setPage(i + 1);
                    bookImageInfo.setIndex(index);
                    bookImageInfo.setTotal(data.size());
                    bookImageInfo.setCarid(carId);
                }
                list.clear();
                list.addAll(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Sends the current user id from appContext and the chapter id as string parameters to
     * UrlConfig.chapterUrl with signing enabled.
     */
    private void requestChapter(int cid, int chapterIndex, int offset, boolean reverseOrder, boolean nativeChapter) {
        int currentUserId = this.appContext.getUserId();
        HashMap params = new HashMap();
        params.put("userid", currentUserId + "");
        params.put(KEY_CID, cid + "");
        OkHttpUtils.get().url(UrlConfig.chapterUrl).params(params).sign(true, "get_chapter_240").build()
                .execute(new ChapterUnlockCallback(this, cid, chapterIndex, offset, reverseOrder, nativeChapter));
    }
}
