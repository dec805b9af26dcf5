/*
 * Requests one page of a ranking from the book-rank URL by type and start. Both are put as params
 * in the constructor and kept in fields to be handed back. onStart and onException report through
 * onMessageFailed, and onResult reports through onMessageSucceeded followed by onListLoaded. The
 * totalCount passed to onListLoaded is the answer's "end", not a count of the books.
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
 * One page of a single ranking, by rank type, with no user id. Each answer goes back with the rank
 * type, page and refresh flag it was asked with; the total is where the next page starts.
 */
public class CartoonBookPageRequest extends BaseRequestTask {

    public interface CartoonBookPageCallback {
        void onListLoaded(List<CartoonBookDetailInfo> books, int rankType, int page, int totalCount, boolean refresh);

        void onMessageSucceeded(Message msg, int rankType, boolean refresh);

        void onMessageFailed(Message msg, int rankType, boolean refresh);
    }

    private int rankType;
    /**
     * Sent as "start" and handed back as the page in onListLoaded.
     */
    private int page;
    private boolean refresh;
    private CartoonBookPageCallback listener;

    public CartoonBookPageRequest(Context context, int rankType, int page, boolean refresh,
            CartoonBookPageCallback listener) {
        super(context);
        this.rankType = rankType;
        this.page = page;
        this.refresh = refresh;
        this.listener = listener;
        putParam("type", rankType);
        putParam("start", page);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.bookRankUrl);
        return requestByMode();
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if (listener != null) {
            listener.onMessageFailed(msg, rankType, refresh);
        }
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onMessageFailed(msg, rankType, refresh);
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
        List<CartoonBookDetailInfo> books = new ArrayList<CartoonBookDetailInfo>();
        // total starts as page, so a missing "data" or "end" reports the next start as the same
        // page. For example, page 40 with no "end" gives 40.
        int total = page;
        try {
            JSONObject json = parser.getJson();
            // instanceof rejects a JSON null or an array in "data", which leaves the list empty.
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                total = data.isNull("end") ? page : data.getInt("end");
                // optJSONArray returns null for a missing or non-array value, and the loop
                // condition checks for that before calling length().
                JSONArray array = data.optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                    info.parseFromJson(array.getJSONObject(i));
                    books.add(info);
                }
            }
        } catch (JSONException e) {
            // On a parse error, the books read so far and any total already set are still
            // reported.
            e.printStackTrace();
        }
        parser.reset();
        if (listener != null) {
            listener.onMessageSucceeded(msg, rankType, refresh);
            listener.onListLoaded(books, rankType, page, total, refresh);
        }
    }
}
