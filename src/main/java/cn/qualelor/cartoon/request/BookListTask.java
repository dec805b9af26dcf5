/*
 * Fetches one page of books by GET from the filter URL, with category, sort, label and start
 * written into the query string. Paging state travels through the callback: onLoaded gets the
 * start asked for, the number of books actually read, and the answer's "end" as the next start.
 * hideLoading, onStart and onException each forward to the listener. onResult splits the outcome
 * into either onEmpty or onLoaded.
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
 * One page of the books of a category and label, in the order picked, from the filter URL.
 */
public class BookListTask extends BaseRequestTask {

    public interface BookListCallback {
        /** start is the page asked for and next the one to ask for after it (0 at the end). */
        void onLoaded(List<CartoonBookDetailInfo> books, int numFound, int start, int num, int next, boolean first);

        void onEmpty();

        void onStart();

        void onFailed();
    }

    private int category;
    private int sort;
    private int start;
    /**
     * Not sent to the server. It is handed back unchanged in onLoaded.
     */
    private boolean first;
    private int label;
    private BookListCallback listener;

    public BookListTask(Context context, int category, int sort, int start, boolean first,
            BookListCallback listener, int label) {
        super(context);
        this.category = category;
        this.sort = sort;
        this.start = start;
        this.first = first;
        this.listener = listener;
        this.label = label;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        // Every value here is an int, so each is appended straight into the query string.
        return fetchGet(UrlConfig.filterUrl + "?classid=" + category + "&sort=" + sort + "&label=" + label
                + "&start=" + start + "&ui=0&ui_id=0");
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected void onStart(Message message) {
        super.onStart(message);
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    protected void onException(Message message) {
        super.onException(message);
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) message.obj;
        List<CartoonBookDetailInfo> books = new ArrayList<CartoonBookDetailInfo>();
        int numFound = 0;
        int next = 0;
        try {
            JSONObject json = parser.getJson();
            // The isNull check keeps a JSON null "data" from reaching getJSONObject, which would
            // throw.
            if (json.has("data") && !json.isNull("data")) {
                JSONObject data = json.getJSONObject("data");
                // Absent or null num_found and end both fall back to 0, and a null inner "data"
                // gives an empty array.
                numFound = data.isNull("num_found") ? 0 : data.getInt("num_found");
                next = data.isNull("end") ? 0 : data.getInt("end");
                JSONArray array = data.isNull("data") ? new JSONArray() : data.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                    info.parseFromJson(array.getJSONObject(i));
                    books.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
        if (listener == null) {
            return;
        }
        // Exactly one of onEmpty or onLoaded runs. A parse error that produced no book also ends
        // in onEmpty.
        if (books.isEmpty()) {
            listener.onEmpty();
        } else {
            // num is books.size(), the count parsed, while numFound is the total the server
            // reports. For example, 20 books out of 153 found gives num 20 and numFound 153.
            listener.onLoaded(books, numFound, start, books.size(), next, first);
        }
    }
}
