/*
 * Fetches a list of ad items of one type from the main advertise URL, or reads a cached copy. The
 * type given to the constructor is sent as the request's type parameter and passed back with every
 * loaded list. fetchFromNetwork wires the request to helper listeners that hold this loader and
 * the caller's callback. loadFromCache parses cache slot 1 synchronously and calls back before
 * returning.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.model.UrlConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicListLoader {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public interface LoadCallback {
        void onLoaded(List<AdItem> items, int type);

        void onFailed();
    }

    public interface CacheCallback {
        void onLoaded(List<AdItem> items, int type);
    }

    private Context context;
    private LoadCallback listener;
    private CacheCallback cacheListener;
    int type;

    public TopicListLoader(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void fetchFromNetwork(LoadCallback callback) {
        Type listType = new CartoonListTypeToken(this).getType();
        ApiRequest req = new ApiRequest(context, listType, new EmptySuccessListener(this));
        req.setErrorListener(new ErrorCallback(this, callback));
        req.setRawListener(new JsonListCallback(this, callback));
        req.setUrl(UrlConfig.mainAdvertiseUrl);
        // userid is always 0 here, unlike the ticker and carousel requests, which send the
        // logged-in user's id.
        req.addParam("userid", 0);
        req.addParam("type", type);
        req.execute();
    }

    /**
     * Expects a top-level JSON array of AdItem objects. Returns true whenever the cached string is
     * non-empty, even when parsing throws partway and the callback never runs. A null callback
     * only skips the notification.
     */
    public boolean loadFromCache(CacheCallback callback) {
        boolean hasCache = false;
        AppContext ct = AppUtils.getAppContext(context);
        String jsonData = DataCache.getCache(ct.getApiClient(), 1);
        if (!jsonData.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray(jsonData);
                List<AdItem> items = new ArrayList<AdItem>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    AdItem novelTopic = new AdItem();
                    novelTopic.fromJson((JSONObject) jsonArray.get(i));
                    items.add(novelTopic);
                }
                if (callback != null) callback.onLoaded(items, type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            hasCache = true;
        }
        return hasCache;
    }

    /**
     * The type parameter hides the field, so the caller picks the cache slot, and it need not
     * match this loader's type.
     */
    protected void saveToCache(int type, String jsonData) {
        AppContext ct = AppUtils.getAppContext(context);
        DataCache.saveCache(ct.getApiClient(), type, jsonData);
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    public void setCacheListener(CacheCallback cacheListener) {
        this.cacheListener = cacheListener;
    }
}
