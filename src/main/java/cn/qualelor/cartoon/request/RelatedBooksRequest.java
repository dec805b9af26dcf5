/*
 * Fetches a page of books related to one book by GET and reports the list together with paging
 * data. getRequestUrl sends the book id, the except flag as 0 or 1, type, start and user id.
 * onResult reads the data value as text holding an object, whose own data, more and end fields
 * give the list and the paging. When a callback is set, onSuccess is called after parsing even if
 * the list is null. It echoes bookId, except, start and showAll so the caller can place the
 * result. onException and onStart report onFailure, and hideLoading also fires onCancel.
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

public class RelatedBooksRequest extends BaseRequestTask {

    /**
     * STATE_MORE matches a positive more value in the response; onSuccess receives it as a
     * boolean.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_MORE = 1;

    int userId10;
    int bookId;
    /**
     * Kept as 0 or 1 so it can go into the URL directly; onSuccess turns it back into a boolean
     * with except > 0.
     */
    int except;
    int type;
    int start;
    RelatedBooksCallback callback7;
    /**
     * Never sent to the server; it only travels back through onFailure and onSuccess.
     */
    boolean showAll;

    public RelatedBooksRequest(Context context, int userId, int bookId, boolean except, int type, int start,
            RelatedBooksCallback callback7, boolean showAll) {
        super(context);
        this.userId10 = userId;
        this.bookId = bookId;
        this.except = except ? 1 : 0;
        this.type = type;
        this.start = start;
        this.callback7 = callback7;
        this.showAll = showAll;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        // Example: bookId 15, except true, type 2, start 0 and userId 4 give
        // authorBooksUrl&bid=15&except=1&type=2&start=0&userid=4&ui_id=0&ui=0. The first separator
        // is &, so the base address must already carry a query string.
        String url = UrlConfig.authorBooksUrl + "&bid=" + this.bookId + "&except=" + this.except + "&type=" + this.type
                + "&start=" + this.start + "&userid=" + this.userId10 + "&ui_id=0&ui=0";
        url = fetchGet(url);
        return url;
    }

    @Override
    protected void hideLoading() {
        // Every call to hideLoading also sends onCancel, after the base behaviour.
        super.hideLoading();
        if (this.callback7 != null) {
            this.callback7.onCancel();
        }
    }

    @Override
    protected void onException(Message message) {
        // There is no super call, so the base class exception handling is skipped and only the
        // callback reacts.
        if (this.callback7 != null) {
            RelatedBooksCallback relatedBooksCallback = this.callback7;
            boolean showAll = this.showAll;
            int start = this.start;
            relatedBooksCallback.onFailure(message, start, showAll);
        }
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) message.obj;
        // These defaults are what onSuccess reports when data is absent or parsing fails: a null
        // list, more false and end 0.
        int n = 0;

        List<CartoonBookDetailInfo> books = null;
        int mode = STATE_NORMAL;
        int end = 0;

        try {
            JSONObject json = parser.getJson();
            if (json.has("data")) {
                // data is read as text and parsed again as an object. An empty string means no
                // results and keeps the defaults.
                String data = json.getString("data");
                if (!data.isEmpty()) {
                    JSONObject data1 = new JSONObject(data);
                    if (data1.has("data")) {
                        // The inner data is read as text too and parsed again as a JSON array.
                        data = data1.getString("data");
                        JSONArray datas = new JSONArray(data);
                        int j = datas.length();
                        List<CartoonBookDetailInfo> bookList = new ArrayList<CartoonBookDetailInfo>();
                        // books parsed before a failing item are still reported
                        books = bookList;
                        n = 0;
                        while (true) {
                            if (n >= j) {
                                break;
                            }
                            JSONObject json1 = datas.getJSONObject(n);
                            CartoonBookDetailInfo detail = new CartoonBookDetailInfo();
                            detail.parseFromJson(json1);
                            bookList.add(detail);
                            n++;
                        }
                    }
                    // more and end are read even when the inner data key is absent. A missing or
                    // null value keeps the default.
                    if (!data1.isNull("more")) {
                        mode = data1.getInt("more");
                    }
                    if (!data1.isNull("end")) {
                        end = data1.getInt("end");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called even when parsing failed, so callers must accept a null list.
        if (this.callback7 != null) {
            this.callback7.onSuccess(books, this.bookId,
                    (this.except > 0) ? true : false, this.start, end, (mode > 0) ? true
                            : false, this.showAll);
        }

        parser.reset();
    }

    @Override
    protected void onStart(Message message) {
        if (this.callback7 != null) {
            // onStart carries a failed API code (MessageWorker's WHAT_START), not the request's
            // start.
            this.callback7.onFailure(message, this.start, this.showAll);
        }
    }

    @Override
    protected String handleResponse(String result, Message message)
            throws ApiException {
        return super.handleApiResponse(result, message);
    }

    public static abstract interface RelatedBooksCallback {
        public abstract void onCancel();

        public abstract void onFailure(Message message, int start, boolean showAll);

        public abstract void onSuccess(List<CartoonBookDetailInfo> list, int bookId, boolean except, int start,
                int end, boolean more, boolean showAll);
    }

}
