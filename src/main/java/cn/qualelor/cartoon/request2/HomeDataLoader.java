/*
 * Loads the home screen's advertisement groups, recommended works, novel area and ranking lists,
 * plus splash images, and turns the JSON replies into beans for caller listeners. Most load
 * methods first replay the last good response stored in CacheManager when withCache is set, then
 * send a request whose callback class calls back into the matching package-private parse method. A
 * parse method accepts a reply only when code is 0 and data is non-empty, delivers the beans and
 * mostly stores the raw response under the key its load method reads. The recommendation parses
 * also set firstCount and thirdCount, which countShowTimes uses to advance per-day show counters.
 */
package cn.qualelor.cartoon.request2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.bean.MainAdvertiseBead;
import cn.qualelor.cartoon.bean.SplashImgInfo;
import cn.qualelor.cartoon.bean.ZpHotWeeksBead;
import cn.qualelor.cartoon.bean.ZpMainRecommenWorksBean;
import cn.qualelor.cartoon.bean.ZpRisingBean;
import cn.qualelor.cartoon.callback.GroupListener;
import cn.qualelor.cartoon.callback.StringListListener;
import cn.qualelor.cartoon.common.CacheManager;
import cn.qualelor.cartoon.common.DateUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import com.zhy.http.okhttp.OkHttpUtils;

public class HomeDataLoader {

    /**
     * May be null after the no-argument constructor; the cached replays and countShowTimes check
     * it before use.
     */
    private CacheManager cache;
    private BroadcastReceiver receiver;
    /**
     * Package-private so the request callbacks can pass it to NetworkUtils.checkNetwork and reach
     * the AppContext; null after the no-argument constructor.
     */
    Context context;

    /**
     * Created on the first parseMainRecommendWorks and then reused: the same list object goes to
     * the listener on every parse, so a held reference is cleared and refilled by the next
     * delivery.
     */
    private LinkedList<ZpMainRecommenWorksBean> recommendWorks = null;

    public HomeDataLoader() {
    }


    /**
     * Installs a SnapScrollListener that snaps the list to an item once scrolling stops; rowNum
     * becomes its itemCount, used to recognise the last row. A null RecyclerView is ignored.
     */
    public void bindScrollListener(RecyclerView rc, int rowNum) {
        if (rc != null) {
            rc.setOnScrollListener(new SnapScrollListener(this, rowNum));
        }
    }


    /**
     * The constructor the load methods rely on: context serves the error callbacks and the splash
     * code, cache serves the cached replays and the parse methods.
     */
    public HomeDataLoader(Context context, CacheManager cache) {
        this.context = context;
        this.cache = cache;
    }

    /**
     * With withCache and a cached copy, the cached groups are parsed and delivered synchronously
     * before the request is sent, so the listener may be called once for the cache and again for
     * the network reply.
     */
    public void loadMainAdvertise(boolean withCache, int sex, int userId
            , final GroupListener groupListener) {

        if (withCache) {
            if (cache != null) {
                String advertiseCache = cache.getString("getMainAdvertise");
                if (!TextUtils.isEmpty(advertiseCache)) {
                    parseMainAdvertise(advertiseCache, groupListener);
                }
            }
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", userId + "");
        // Group numbers 1 to 5, matching the five groups parseMainAdvertise extracts.
        maps.put("type_var", "[1,2,3,4,5]");
        maps.put("sex", sex + "");
        OkHttpUtils.get()
                .params(maps)
                .url(UrlConfig.mainAdvertiseAltUrl).build()
                .execute(new AdvertiseCallback(this, groupListener));
    }

    /**
     * Same cached-then-network pattern as loadMainAdvertise, covering recommendation groups 1 to
     * 7.
     */
    public void loadMainRecommendWorks(boolean withCache, int sex, int userId
            , final StringListListener callback) {

        // Replaying the cache runs parseMainRecommendWorks, which sets firstCount and thirdCount
        // before the show counters below are computed, so cached data decides whether today's
        // counts advance on this request.
        if (withCache) {
            if (cache != null) {
                String mainCache = cache.getString("getMainRecommendWorks");
                if (!TextUtils.isEmpty(mainCache)) {
                    parseMainRecommendWorks(mainCache, callback);
                }
            }
        }

        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", userId + "");
        maps.put("type_var", "[1,2,3,4,5,6,7]");
        maps.put("sex", sex + "");
        // Each countShowTimes call also stores the updated counter, so every request here can
        // raise today's counts.
        maps.put("show_num_1", countShowTimes(1) + "");
        maps.put("show_num_3", countShowTimes(3) + "");
        OkHttpUtils.get()
                .params(maps)
                .url(UrlConfig.mainRecommendWorksV35Url)
                .build()
                .execute(new RecommendWorksCallback(this, callback));
    }

    /**
     * Returns and stores today's show count for group i, where 1 reads firstCount and any other
     * value reads thirdCount. A missing or older stored date resets the count to 1 and returns 1.
     * On the same day the stored count is raised by one when the matching flag from the last parse
     * is 1: a stored 3 with firstCount 1 stores and returns 4, and with firstCount 0 it stays 3. A
     * missing count is stored as 1. Exceptions are printed and the current num is returned, which
     * is 1 if parseInt failed.
     */
    private int countShowTimes(int i){
        int num = 1;
        try{

            if (cache!=null){


                String countStr = cache.getString("accordingCount" + i);
                String timeStr = cache.getString("accordingTime" + i);
                // Comparing yyyyMMdd strings makes the counter restart each calendar day; the date
                // is written back on every call.
                String currentTime = DateUtils.formatNow("yyyyMMdd");
                //如果缓存的时间不等于当前时间  认为是新的一天,重新记录数据
                if (TextUtils.isEmpty(timeStr)||!timeStr.equals(currentTime)){
                    cache.put("accordingCount" + i,1+"");
                }else
                if(!TextUtils.isEmpty(countStr)) {

                    num = Integer.parseInt(countStr);

                    if (i==1){
                        if (firstCount==1){
                            num+=1;
                        }
                    }else {
                        if (thirdCount==1){
                            num+=1;
                        }
                    }

                    cache.put("accordingCount" + i,num+"");
                }else {
                    cache.put("accordingCount" + i,1+"");
                }

                //记录进入的现在时间
                if (!TextUtils.isEmpty(currentTime)) {
                    cache.put("accordingTime" + i, currentTime + "");
                }

            }

        }catch (Exception e){e.printStackTrace();}

        return num;
    }
    /**
     * Flags taken from the is_count field of the last parsed group 3 (thirdCount) and group 1
     * (firstCount). Both start at 0, and a value of 1 makes countShowTimes add one to that group's
     * count.
     */
    private int thirdCount = 0;
    private int firstCount = 0;

    /**
     * Requests group 1 alone and neither reads nor writes the cache. Only group 1's counter is
     * advanced, show_num_3 is sent as a fixed 1, and the reply reaches parseRecommendArea through
     * RecommendAreaCallback.
     */
    public void loadFirstRecommend(int sex, int userId
            , final StringListListener callback) {



        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", userId + "");
        maps.put("type_var", "[1]");
        maps.put("sex", sex + "");
        maps.put("show_num_1", countShowTimes(1) + "");
        maps.put("show_num_3", 1 + "");
        OkHttpUtils.get()
                .params(maps)
                .url(UrlConfig.mainRecommendWorksV35Url)
                .build()
                .execute(new RecommendAreaCallback(this, callback));
    }

    /**
     * Cached-then-network load of the novel area list; the request sends only the user id.
     */
    public void loadNovelAreaRecommend(boolean withCache, int sex, int userId
            , final StringListListener callback) {


        if (withCache) {
            if (cache != null) {
                String mainCache = cache.getString("getNovelAreaRecommend");
                if (!TextUtils.isEmpty(mainCache)) {
                    parseNovelArea(mainCache, callback);
                }
            }
        }

        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", userId + "");
        OkHttpUtils.get()
                .params(maps)
                .url(UrlConfig.novelAreaRecommendUrl)
                .build()
                .execute(new NovelAreaCallback(this, callback));
    }


    /**
     * Cached-then-network load of the rising list, requesting type 0 from offset 0 with the
     * builder's sign option on.
     */
    public void loadHotUpList(boolean withCache, final StringListListener callback) {
        if (withCache) {
            if (cache != null) {
                String mainCache = cache.getString("getHotUpList");
                if (!TextUtils.isEmpty(mainCache)) {
                    parseHotUpList(mainCache, callback);
                }
            }
        }

        HashMap<String, String> maps = new HashMap<>();
        maps.put("type", "0");
        maps.put("start", "0");
        OkHttpUtils.get()
                .params(maps)
                .url(UrlConfig.hotUpListUrl)
                .sign(true, null)
                .build()
                .execute(new HotUpListCallback(this, callback));
    }

    /**
     * Cached-then-network load of the label rank list, with fixed 0 filters and home set to 1.
     */
    public void loadHotWeeksList(int userId, boolean withCache, final StringListListener callback) {
        if (withCache) {
            if (cache != null) {
                String mainCache = cache.getString("getHotWeeksList");
                if (!TextUtils.isEmpty(mainCache)) {
                    parseHotWeeks(mainCache, callback);
                }
            }
        }

        HashMap<String, String> maps = new HashMap<>();
        maps.put("label", "0");
        maps.put("get_type", "0");
        maps.put("start", "0");
        maps.put("ui", "0");
        maps.put("ui_id", "0");
        maps.put("userid", userId + "");
        maps.put("home", "1");
        OkHttpUtils.get().params(maps)
                .url(UrlConfig.labelRankUrl)
                .sign(true, null)
                .build()
                .execute(new HotWeeksCallback(this, callback));
    }


    /**
     * POSTs the user id, sex, device id (empty when device is null or empty) and an empty channel,
     * with no cached replay; RecommendWorksCallback2 handles the reply.
     */
    public void loadSignRecommend(int userId, String device, int sex, final StringListListener callback) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", userId + "");
        maps.put("sex", sex + "");
        maps.put("deviceId", TextUtils.isEmpty(device) ? "" : "" + device);
        maps.put("channel", "");
        OkHttpUtils.post().url(UrlConfig.guessLikeBookUrl)
                .params(maps)
                .sign(true, "sm_rec_sign")
                .build()
                .execute(new RecommendWorksCallback2(this, callback));
    }

    /**
     * The list sits two levels down: the top-level data field holds an object whose own data field
     * is the list. The response is cached once that inner string is non-empty, even if parsing it
     * yields null. The callback must be non-null whenever a list is produced.
     */
    void parseHotWeeks(String response, final StringListListener callback) {
        if (!TextUtils.isEmpty(response)) {
            JsonUtils jsonUtils = new JsonUtils();
            int response_code = jsonUtils.getIntValue(response, "code");
            if (response_code == 0) {
                String response_data = jsonUtils.getStringValue(response, "data");
                if (!TextUtils.isEmpty(response_data)) {
                    String result_data = jsonUtils.getStringValue(response_data, "data");
                    if (!TextUtils.isEmpty(result_data)) {
                        LinkedList<ZpHotWeeksBead> mLables = jsonUtils
                                .parseHotWeeksList(result_data);
                        if (mLables != null) {
                            callback.onList(mLables);
                        }
                        if (cache != null) {
                            cache.put("getHotWeeksList", response);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the rising list straight from data and caches the whole response whenever data is
     * non-empty.
     */
    final void parseHotUpList(String response, final StringListListener callback) {
        if (!TextUtils.isEmpty(response)) {
            JsonUtils jsonUtils = new JsonUtils();
            int response_code = jsonUtils.getIntValue(response, "code");
            if (response_code == 0) {
                String response_data = jsonUtils.getStringValue(response, "data");
                if (!TextUtils.isEmpty(response_data)) {
                    LinkedList<ZpRisingBean> mLables = jsonUtils
                            .parseRisingList(response_data);
                    if (mLables != null) {
                        callback.onList(mLables);
                    }

                    cache.put("getHotUpList", response);
                }
            }
        }

    }

    /**
     * Parses one data payload five times, once per group number, and calls onFirst through onFifth
     * in that order, skipping any group the parser returns null for; each call passes an empty
     * string and 0. The response is cached only after every delivery, so a listener that throws
     * leaves the previous cache in place.
     */
    void parseMainAdvertise(String response, GroupListener groupListener) {
        if (!TextUtils.isEmpty(response)) {
            JsonUtils jsonUtils = new JsonUtils();
            int response_code = jsonUtils.getIntValue(response, "code");

            if (response_code == 0) {
                String response_data = jsonUtils.getStringValue(response, "data");
                if (!TextUtils.isEmpty(response_data)) {
                    List<MainAdvertiseBead> mLables = jsonUtils
                            .parseAdvertiseList(response_data, "1");

                    List<MainAdvertiseBead> mRecItems = jsonUtils
                            .parseAdvertiseList(response_data, "2");

                    List<MainAdvertiseBead> mFirstTenItems = jsonUtils
                            .parseAdvertiseList(response_data, "3");

                    List<MainAdvertiseBead> mApwItems = jsonUtils
                            .parseAdvertiseList(response_data, "4");

                    List<MainAdvertiseBead> mSecondTenItems = jsonUtils
                            .parseAdvertiseList(response_data, "5");

                    if (mLables != null) {
                        groupListener.onFirst(mLables, "", 0);
                    }

                    if (mRecItems != null) {
                        groupListener.onSecond(mRecItems, "", 0);
                    }

                    if (mFirstTenItems != null) {
                        groupListener.onThird(mFirstTenItems, "", 0);
                    }

                    if (mApwItems != null) {
                        groupListener.onFourth(mApwItems, "", 0);
                    }

                    if (mSecondTenItems != null) {
                        groupListener.onFifth(mSecondTenItems, "", 0);
                    }

                    if (cache != null) {
                        cache.put("getMainAdvertise", response);
                    }
                }
            }
        }
    }

    /**
     * Each parse starts recommendWorks afresh, so the network copy replaces the cached one.
     */
    final void parseMainRecommendWorks(String response, StringListListener callback) {
        // A null or empty response returns before the list is touched, so the previous delivery
        // stays intact.
        if (!TextUtils.isEmpty(response)) {
            if(recommendWorks==null){
                recommendWorks = new LinkedList<>();
            }
            // Clearing comes before the code check, so a reply with a non-zero code or empty data
            // empties the shared list without notifying the listener.
            recommendWorks.clear();
            JsonUtils jsonUtils = new JsonUtils();
            int response_code = jsonUtils.getIntValue(response, "code");

            if (response_code == 0) {
                String response_data = jsonUtils.getStringValue(response, "data");
                if (!TextUtils.isEmpty(response_data)) {

                    ZpMainRecommenWorksBean mPrefectureItem = jsonUtils
                            .parseMainRecommendWorks(response_data, "1");
                    // A missing group 1 or group 3 counts as not shown.
                    firstCount = mPrefectureItem != null ? mPrefectureItem.getIs_count() : 0;

                    ZpMainRecommenWorksBean mTabletTopNavItem = jsonUtils
                            .parseMainRecommendWorks(response_data, "2");

                    ZpMainRecommenWorksBean mRecBannerItem = jsonUtils
                            .parseMainRecommendWorks(response_data, "3");

                    thirdCount = mRecBannerItem != null ? mRecBannerItem.getIs_count() : 0;

                    ZpMainRecommenWorksBean mRecListItem = jsonUtils
                            .parseMainRecommendWorks(response_data, "4");

                    ZpMainRecommenWorksBean mWholeNetItem = jsonUtils
                            .parseMainRecommendWorks(response_data, "5");

                    ZpMainRecommenWorksBean mSubjectAreaItem = jsonUtils
                            .parseMainRecommendWorks(response_data, "6");
                    ZpMainRecommenWorksBean mNovelItem = jsonUtils
                            .parseMainRecommendWorks(response_data, "7");

                    // Each group found is tagged with its number and appended in order 1 to 7.
                    // Absent groups leave no gap, so groups 1, 3 and 7 alone give a three-item
                    // list tagged 1, 3 and 7.
                    if(mPrefectureItem!=null){
                        mPrefectureItem.setType_var(1);
                        recommendWorks.add(mPrefectureItem);
                    }

                    if(mTabletTopNavItem!=null){
                        mTabletTopNavItem.setType_var(2);
                        recommendWorks.add(mTabletTopNavItem);
                    }

                    if(mRecBannerItem!=null){
                        mRecBannerItem.setType_var(3);
                        recommendWorks.add(mRecBannerItem);
                    }
                    if(mRecListItem!=null){
                        mRecListItem.setType_var(4);
                        recommendWorks.add(mRecListItem);
                    }

                    if(mWholeNetItem!=null){
                        mWholeNetItem.setType_var(5);
                        recommendWorks.add(mWholeNetItem);
                    }

                    if(mSubjectAreaItem!=null){
                        mSubjectAreaItem.setType_var(6);
                        recommendWorks.add(mSubjectAreaItem);
                    }
                    if(mNovelItem!=null){
                        mNovelItem.setType_var(7);
                        recommendWorks.add(mNovelItem);
                    }

                    // The listener gets the shared list itself, empty if no group parsed, before
                    // the response is cached.
                    callback.onList(recommendWorks);
                    if (cache != null) {
                        cache.put("getMainRecommendWorks", response);
                    }


                }
            }
        }
    }

    /**
     * Delivers group 1's area data, or null when group 1 is missing, to a non-null callback.
     * Unlike the other parse methods it writes nothing to the cache.
     */
    final void parseRecommendArea(String response, StringListListener callback) {
        if (!TextUtils.isEmpty(response)) {
            JsonUtils jsonUtils = new JsonUtils();
            int response_code = jsonUtils.getIntValue(response, "code");
            if (response_code == 0) {
                String response_data = jsonUtils.getStringValue(response, "data");
                if (!TextUtils.isEmpty(response_data)) {
                    ZpMainRecommenWorksBean recommend = jsonUtils
                            .parseMainRecommendWorks(response_data, "1");
                    // A missing group 1 counts as not shown, and the listener gets no list.
                    firstCount = recommend != null ? recommend.getIs_count() : 0;
                    if(recommend!=null){
                        recommend.setType_var(1);
                    }
                    if(callback!=null){
                        callback.onList(recommend != null ? recommend.getArea_data() : null);
                    }
                }
            }
        }
    }

    /**
     * Whatever parseMyAreaDataList returns, null included, goes to the listener, which must be
     * non-null; the response is cached afterwards.
     */
    final void parseNovelArea(String response, StringListListener callback) {
        if (!TextUtils.isEmpty(response)) {
            JsonUtils jsonUtils = new JsonUtils();
            int response_code = jsonUtils.getIntValue(response, "code");

            if (response_code == 0) {
                String response_data = jsonUtils.getStringValue(response, "data");
                if (!TextUtils.isEmpty(response_data)) {

                    callback.onList(jsonUtils.parseMyAreaDataList(response_data));

                    if (cache != null) {
                        cache.put("getNovelAreaRecommend", response);
                    }


                }
            }
        }
    }

    /**
     * Asks for splash guide images, sending the stored ad_id preference as mid (0 when it is unset
     * or no preferences are available); GuideImagesCallback handles the reply.
     */
    public void loadSplashAdvertise(int userid) {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", "" + userid);
        SharedPreferences sp = AppSettings.getPreferences(context);
        maps.put("mid", "" + (sp != null ? sp.getInt("ad_id", 0) : 0));
        OkHttpUtils.get().params(maps)
                .url(UrlConfig.mainGuideUrl)
                .build()
                .execute(new GuideImagesCallback(this));
    }

    /**
     * Compares a received entry with the stored entry of type i from the app's api client. A
     * matching id and op_time means the entry is already known, so only a stored local path whose
     * file is gone leads to downloadSplashImage in update mode. Otherwise, an info with a
     * non-empty thumb replaces the stored entry (delete, then insert) and its image is downloaded
     * for insertion.
     */
    void refreshSplashImage(SplashImgInfo info, int i) {
        SplashImgInfo splash = ((AppContext) context.getApplicationContext())
                .getApiClient().getSplashImgByType(i);
        if (splash != null && info.id == splash.id
                && info.op_time == splash.op_time) {
            if (!TextUtils.isEmpty(splash.local_url)) {
                if (!FileUtils.isFileExists(splash.local_url)) {
                    downloadSplashImage(splash, true);
                }
            }
        } else {
            if (info != null && (info.thumb != null && !"".equals(info.thumb))) {
                if (splash != null) {
                    ((AppContext) context.getApplicationContext())
                            .getApiClient().deleteSplashImg(splash.id);
                }
                ((AppContext) context.getApplicationContext())
                        .getApiClient().insertSplashImg(info);
                downloadSplashImage(info, false);
            }
        }
    }

    /**
     * Set by downloadFile; while true, downloadSplashImage only assigns local_url and starts no
     * download.
     */
    boolean thumbLoading = false;

    private void downloadSplashImage(SplashImgInfo splash,
                                             boolean isLocal) {
        // local_url is assigned before the flag check, so an entry records its target path even
        // when no download starts: the splash directory plus id.jpg, so id 12 gives .../12.jpg.
        splash.local_url = getSplashDir() + "/" + splash.id + ".jpg";
        if (!thumbLoading) {
            downloadFile(splash.thumb, splash, isLocal);
        }
    }

    /**
     * Creates AD_CHART_DIR when it is missing and returns its absolute path, or an empty string if
     * an exception occurs.
     */
    private String getSplashDir() {
        String dirPath = "";
        try {
            File dir = new File(AppSettings.AD_CHART_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            dirPath = dir.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirPath;
    }


    /**
     * Downloads url into the splash directory as id.jpg; the flag is set right after the request
     * is queued.
     */
    private void downloadFile(String url, final SplashImgInfo splash,
                              final boolean isLocal) {

        OkHttpUtils.get(false).url(url)
                .build().execute(new SplashImageCallback(this, getSplashDir()
                , "/" + splash.id + ".jpg", isLocal, splash));
        thumbLoading = true;
    }
}
