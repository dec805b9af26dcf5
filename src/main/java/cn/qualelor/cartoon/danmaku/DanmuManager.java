/*
 * Keeps per-image danmaku for one chapter and feeds them to a DanmakuPlayer. requestDanmu serves
 * an image from in-memory buckets or, when offline, from the local store. When online with no
 * bucket, it calls fetchDanmu, which clears state, builds one empty bucket per image and sends a
 * signed request. The response is parsed on a background thread (FetchTask), grouped into the
 * buckets and saved per image by uploadDanmu, and a message through the handler then repeats
 * requestDanmu for the first image. Every path past the download check posts the count label on
 * EventBus with code 5.
 */
package cn.qualelor.cartoon.danmaku;

import android.content.Context;
import android.os.Handler;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.api.AppDataDao;
import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.bean.DanmuBean;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.bean.ImageDanmuBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.DownloadTask;
import cn.qualelor.cartoon.model.UrlConfig;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DanmuManager {
    private Context context;
    AppContext appContext;
    AppDataDao api;
    Gson gson;
    /**
     * Whole-chapter list parsed from the response; null until a fetch completes and null again
     * after clear().
     */
    ArrayList<DanmuBean> danmuList;
    /**
     * One bucket per chapter image, in the image list's order; uploadDanmu relies on that order.
     */
    ArrayList<ImageDanmuBean> imageDanmus;
    DanmakuPlayer listener;
    /**
     * Handler's no-argument constructor binds to the current thread's Looper, so a manager must be
     * created on a looper thread, and FetchTask's messages are handled there.
     */
    private Handler handler = new DanmuHandler(this);
    public DanmuManager(final Context context) {

        this.context = context;
        gson = new Gson();
        imageDanmus = new ArrayList<>();
        appContext = (AppContext) context.getApplicationContext();
        api = appContext.getApiClient();
    }

    public void initImageDanmus(final List<BookImageInfo> images) {
        if (imageDanmus == null) {
            imageDanmus = new ArrayList<>();
        }
        // Buckets are rebuilt from scratch, so images with ids 7 and 9 give two empty buckets at
        // indexes 0 and 1.
        imageDanmus.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageDanmuBean idb = new ImageDanmuBean();
            idb.setImageid(images.get(i).getId());
            idb.setDanmuBean(new ArrayList<DanmuBean>());
            imageDanmus.add(idb);
        }
    }

    public void fetchDanmu(final int userId, final int bookId, final int cid, final List<BookImageInfo> images, final Handler handler) {
        // Clearing first keeps uploadDanmu from appending the new response onto lists from an
        // earlier fetch.
        clear();
        initImageDanmus(images);
        ApiRequest apiRequest = new ApiRequest(context, null, new DanmuCallback(this, images, bookId, cid, handler));
        apiRequest.setErrorListener(new DanmuErrorCallback(this));
        apiRequest.setUrl(UrlConfig.chapterDanmuUrl);
        apiRequest.addParam("userid", userId);
        apiRequest.addParam("cid", cid);
        apiRequest.setSigned(true);
        apiRequest.execute();
    }

    final void uploadDanmu(final int bookId, final int cid, final List<BookImageInfo> images) {
        try {
            // Image i is paired with bucket i by position, and the bucket collects every parsed
            // entry whose imgid matches that image's id before it is saved as JSON.
            if (imageDanmus != null && imageDanmus.size() > 0) {
                for (int i = 0; i < images.size(); i++) {
                    int imageId = images.get(i).getId();
                    if (i < imageDanmus.size()) {
                        ArrayList<DanmuBean> list = imageDanmus.get(i).getDanmuBean();
                        for (int j = 0; j < danmuList.size(); j++) {
                            if (danmuList.get(j).getImgid() == imageId) {
                                list.add(danmuList.get(j));
                            }
                        }
                        String danmu = gson.toJson(list).toString();
                        api.saveDanmu(bookId, cid, imageId, danmu);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void clear() {
        if (imageDanmus != null) {
            for (int i = 0; i < imageDanmus.size(); i++) {
                ArrayList<DanmuBean> list = imageDanmus.get(i).getDanmuBean();
                if (list != null) {
                    list.clear();
                }

            }
            imageDanmus.clear();
        }
        if (danmuList != null) {
            danmuList.clear();
            danmuList = null;
        }
    }

    /**
     * Returns the bucket of the first entry with this image id, or null when no bucket exists; an
     * empty list still counts as found.
     */
    private ArrayList<DanmuBean> findDanmuBeans(int imageId) {
        int index = -1;
        ArrayList<DanmuBean> list = null;
        if (imageDanmus != null && imageDanmus.size() != 0) {
            for (int i = 0; i < imageDanmus.size(); i++) {
                if (imageId == imageDanmus.get(i).getImageid()) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                list = imageDanmus.get(index).getDanmuBean();
            }

        }
        return list;
    }

    public void requestDanmu(int bookId, int cid, int imageId, DanmakuPlayer plauer, List<BookImageInfo> images) {
        this.listener = plauer;
        DownloadTask datas = api.getDownloadTask(bookId, cid);
        // Nothing is loaded for chapters without a download task, and no count is posted.
        if (datas == null || datas.getTaskId() == 0) {// 没有下载不更新弹幕信息
            if (plauer != null) {
                plauer.showDefaultText();
            }
            return;
        }
        String danmuCounts = "";
        if (appContext.isNetworkConnected()) {

            ArrayList<DanmuBean> imdb = findDanmuBeans(imageId);
            if (imdb == null) {
                // With no image list, as when called from DanmuHandler after a fetch, it falls
                // back to the default image instead of fetching again.
                if (images == null) {
                    plauer.showDefaultImage(bookId, cid, imageId);
                } else {
                    fetchDanmu(appContext.getUserId(), bookId, cid, images, handler);
                }
            } else {
                ArrayList<DanmuBean> danmus = new ArrayList<>();
                DanmuBean danmubean = new DanmuBean();
                // The player gets a single bean whose content is the JSON of the image's whole
                // bucket.
                danmubean.setContent(gson.toJson(imdb).toString());
                danmubean.setImgid(imageId);
                danmubean.setCid(cid);
                danmubean.setComic_id(bookId);
                danmus.add(danmubean);
                plauer.replaceList(danmus);
                if (danmus.size() > 0) {
                    danmuCounts = AppUtils.formatCount(danmus.size()) + "条";
                } else {
                    danmuCounts = "暂无";
                }
            }

        } else {
            ArrayList<DanmuBean> danmus = findDanmuBeans(imageId);
            if (danmus == null) {
                // Offline, the saved list for this image is read when no bucket is in memory.
                danmus = api.getDanmuList(imageId);
            }
            if (danmus != null) {
                plauer.replaceList(danmus);
            }
            if (danmus != null && danmus.size() > 0) {
                danmuCounts = AppUtils.formatCount(danmus.size()) + "条";
            } else {
                danmuCounts = "暂无";
            }
        }

        EventBusMessage<String> msg = new EventBusMessage<String>();
        msg.setCode(5);
        msg.setData(danmuCounts);
        EventBus.getDefault().post(msg);
    }


}
