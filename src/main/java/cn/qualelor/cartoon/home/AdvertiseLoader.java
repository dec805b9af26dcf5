/*
 * Fetches the square advertise list from the server and can also rebuild it from a locally cached
 * copy. loadAdvertise builds an ApiRequest whose Gson type token decodes the response into a list
 * of SquareAdvertise. It then hands success and failure to the given callback through separate
 * listener objects. parseCachedAdvertise instead parses the cached JSON string by hand and reports
 * through a list callback.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.api.DataCache;
import cn.qualelor.cartoon.bean.SquareAdvertise;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvertiseLoader {
    public interface AdvertiseCallback {
        void onSuccess(List<SquareAdvertise> result);

        void onFailure();
    }

    public interface AdvertiseListCallback {
        void onLoaded(List<SquareAdvertise> result);
    }

    private Context context;
    private AdvertiseCallback callback;
    private AdvertiseListCallback listCallback;
    private int adType;

    public AdvertiseLoader(Context context) {
        this.context = context;
    }

    public void loadAdvertise(AdvertiseCallback callback) {
        AppContext appContext = AppUtils.getAppContext(context);
        // With no app context the request is still sent, with a user id of 0.
        int userId = appContext != null ? appContext.getUserId() : 0;
        ApiRequest request =
                new ApiRequest(context, new SquareAdvertiseTypeToken(this).getType(),
                        new AdvertiseSuccessListener(this, callback));
        request.setErrorListener(new AdvertiseErrorListener(this, callback));
        request.setRawListener(new AdvertiseMessageListener(this));
        request.setUrl(UrlConfig.plazaAdvertiseUrl);
        request.addParam("userid", userId);
        request.setCacheSeconds(19);
        request.execute();
    }

    /**
     * Returns true whenever a non-empty cache string exists, even if JSON parsing fails part way
     * and the listener is never called; false means nothing was cached.
     */
    public boolean parseCachedAdvertise(AdvertiseListCallback listener) {
        boolean result = false;
        AppContext appContext = AppUtils.getAppContext(context);
        String cacheData = DataCache.getCache(appContext.getApiClient(), 19);

        if (!cacheData.isEmpty()) {
            try {
                JSONArray array = new JSONArray(cacheData);
                List<SquareAdvertise> list = new ArrayList<SquareAdvertise>();

                // A JSONException anywhere in this loop skips the listener call, so the listener
                // gets either every element or nothing.
                for (int i = 0; i < array.length(); i++) {
                    SquareAdvertise item = new SquareAdvertise();
                    item.parseFromJson((JSONObject) array.get(i));
                    list.add(item);
                }

                if (listener != null) {
                    listener.onLoaded(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = true;
        }
        return result;
    }

    protected void cacheAdvertise(int userId, String val) {
        AppContext appContext = AppUtils.getAppContext(context);
        DataCache.saveCache(appContext.getApiClient(), userId, val);
    }

    public void setCallback(AdvertiseCallback callback) {
        this.callback = callback;
    }

    public void setListCallback(AdvertiseListCallback listener) {
        this.listCallback = listener;
    }

}
