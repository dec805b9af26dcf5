/*
 * Requests one ranking page from the rank URL. The constructor puts label, rank type and start
 * offset as params and sets the user id. The same query values are kept in fields and handed back
 * in every callback, including the start and error callbacks. onResult parses "data" into a total
 * and a book list, resets the parser, and then calls onMessageSucceeded before onListLoaded.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a ranking: label and rank type pick the list. Each answer goes back with the label,
 * type, page and refresh flag it was asked with, so the caller can drop answers to older queries.
 */
public class CartoonBookFeedRequest extends BaseRequestTask {

    public interface CartoonBookFeedCallback {
        void onListLoaded(List<CartoonBookDetailInfo> books, int label, int rankType, int page, int totalCount, boolean refresh);

        void onMessageSucceeded(Message msg, int label, int rankType, int page, boolean refresh);

        void onMessageFailed(Message msg, int label, int rankType, int page, boolean refresh);
    }

    private int label;
    private int rankType;
    /**
     * Sent as the "start" param and handed back to the caller as page.
     */
    private int page;
    private boolean refresh;
    private CartoonBookFeedCallback listener;

    public CartoonBookFeedRequest(Context context, int label, int rankType, int page, boolean refresh,
            CartoonBookFeedCallback listener, boolean showLoading, int userId) {
        super(context, showLoading);
        setUserId(userId);
        this.label = label;
        this.rankType = rankType;
        this.page = page;
        this.refresh = refresh;
        this.listener = listener;
        putParam("label", label);
        putParam("type", rankType);
        putParam("start", page);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.rankUrl);
        return requestByMode();
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if (listener != null) {
            listener.onMessageFailed(msg, label, rankType, page, refresh);
        }
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onMessageFailed(msg, label, rankType, page, refresh);
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
        List<CartoonBookDetailInfo> books = new ArrayList<CartoonBookDetailInfo>();
        // total stays 0 when "data" is absent, null, or has no "total".
        int total = 0;
        try {
            JSONObject json = parser.getJson();
            // Unlike has alone, the isNull check keeps a JSON null "data" from reaching
            // getJSONObject. A null inner "data" array becomes an empty list.
            if (json.has("data") && !json.isNull("data")) {
                JSONObject data = json.getJSONObject("data");
                total = data.isNull("total") ? 0 : data.getInt("total");
                JSONArray array = data.isNull("data") ? new JSONArray() : data.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                    info.parseFromJson(array.getJSONObject(i));
                    books.add(info);
                }
            }
        } catch (JSONException e) {
            // A parse error still reports success, with whatever books were read before it.
            e.printStackTrace();
        }
        parser.reset();
        if (listener != null) {
            // Both calls run on every answer, even an empty or unparsable one. For example, a page
            // with no books gives onMessageSucceeded and then onListLoaded with an empty list and
            // a total of 0.
            listener.onMessageSucceeded(msg, label, rankType, page, refresh);
            listener.onListLoaded(books, label, rankType, page, total, refresh);
        }
    }
}
