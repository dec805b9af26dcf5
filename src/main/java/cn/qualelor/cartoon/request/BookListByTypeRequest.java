/*
 * Fetches a list of ad items for a user by GET, with the kind of list chosen by the type constant.
 * getRequestUrl appends userid, type and fixed ui fields to the base address. onResult stores the
 * raw JSON in a cache slot for two of the types. It then turns each element of the data array into
 * an AdItem and hands the list and the type to the callback. onException and onStart both call
 * onFailure, so callers hear of an exception and of the onStart path the same way.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListByTypeRequest extends BaseRequestTask {
    /**
     * The type value goes straight into the query string, and it also selects the cache slot and
     * the onStart behaviour.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_COLLECT = 3;
    public static final int TYPE_HISTORY = 2;
    public static final int TYPE_ONE = 1;
    protected BookListCallback callback5;
    protected int type;
    protected int userId9;

    public BookListByTypeRequest(Context context, int userId, int type,
            BookListCallback callback) {
        super(context);
        this.userId9 = userId;
        this.callback5 = callback;
        this.type = type;
    }

    @Override
    protected String getRequestUrl()
            throws ApiException {
        // Example: userId 5 and type 2 give the base address plus &userid=5&type=2&ui_id=0&ui=0.
        // The first separator is &, not ?, so the base address must already carry a query string.
        return fetchGet(new StringBuilder(UrlConfig.mainAdvertiseUrl).append("&")
                .append("userid=")
                .append(this.userId9).append("&").append("type=").append(this.type)
                .append("&ui_id=0&ui=0").toString());
    }

    @Override
    protected void onException(Message message) {
        super.onException(message);
        if (this.callback5 != null) {
            this.callback5.onFailure();
        }
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) message.obj;
        try {
            JSONObject responseJson = parser.getJson();
            // Only TYPE_ALL and TYPE_COLLECT cache the body, each under its own key; TYPE_ONE and
            // TYPE_HISTORY are not cached. The cache write happens before the data check, so a
            // response without data is still stored.
            if (this.type == TYPE_ALL) {
                cacheResponse(1, responseJson.toString());
            } else if (this.type == TYPE_COLLECT) {
                cacheResponse(13, responseJson.toString());
            }

            // A response without a data key leaves the callback uncalled, with neither success nor
            // failure.
            if (responseJson.has("data")) {
                JSONArray array = responseJson.getJSONArray("data");
                List<AdItem> ads = new ArrayList<AdItem>();
                int size = array.length();
                // A JSONException on any element aborts the loop, and the callback then gets no
                // list at all.
                for (int i = 0; i < size; i++) {
                    JSONObject json = array.getJSONObject(i);
                    AdItem ad = new AdItem();
                    ad.fromJson(json);
                    ads.add(ad);
                }
                if (this.callback5 != null) {
                    this.callback5.onSuccess(ads, this.type);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the try block, so it also runs when parsing throws.
        parser.reset();

    }

    @Override
    protected void onStart(Message message) {
        // onStart carries a failed API code (MessageWorker's WHAT_START), not the request's start.
        // TYPE_ALL skips the base handling, while every type reports onFailure to the callback.
        if (this.type != TYPE_ALL) {
            super.onStart(message);
        }

        if (this.callback5 != null) {
            this.callback5.onFailure();
        }
    }

    @Override
    protected String handleResponse(String result, Message message)
            throws ApiException {
        return handleApiResponse(result, message);
    }

    /**
     * onSuccess receives the type back, so a listener shared by several types can tell the lists
     * apart.
     */
    public static interface BookListCallback {
        void onFailure();

        void onSuccess(List<AdItem> ads, int type);
    }
}
