/*
 * Runs a keyword book search by GET and reports pages of results through a four-method callback.
 * Callers may set a hot id and a user id through the setters before the request runs.
 * getRequestUrl reads them together with start, type, the encoded keyword and the clicked flag.
 * onResult calls onStart, parses the data array into CartoonBookDetailInfo objects and calls
 * onSuccess. onException and onStart call onFailure, and hideLoading calls onFinish.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchBooksRequest extends BaseRequestTask {
    private String keyword;
    private SearchCallback callback2;
    private int start;
    private int type;
    private int userId7;
    /**
     * Only sent when type is SEARCH_MODE_HOT, and it stays 0 unless setHotId is called.
     */
    private int hotId;
    private boolean clicked;
    private boolean useCache;

    public SearchBooksRequest(Context context, int start, int type, String keyword,
            SearchCallback callback2, boolean clicked) {

        super(context, true);
        this.start = start;
        // Copying the keyword throws for null, so a keyword must be given.
        this.keyword = new String(keyword);
        this.callback2 = callback2;
        this.type = type;
        this.clicked = clicked;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        String str;
        if (this.type == SearchPopupController.SEARCH_MODE_HOT) {
            // The hot mode is overwritten with SEARCH_MODE_NONE on the request itself. So the type
            // sent is never the hot mode, and a second getRequestUrl call on the same object would
            // leave out hot_id.
            this.type = SearchPopupController.SEARCH_MODE_NONE;
            str = UrlConfig.filterListUrl + "&hot_id=" + this.hotId;
        } else {
            str = UrlConfig.filterListUrl;
        }

        try {

            // Encoding keeps spaces and non-ASCII text in the keyword intact; a space, for
            // example, becomes +.
            String keyword = URLEncoder.encode(this.keyword, "UTF-8");
            // Example: for a type other than the hot mode, say 2, with keyword one piece, start
            // 20, clicked true and userId7 5, the result is
            // filterListUrl&type=2&str=one+piece&start=20&click=1&userid=5&ui=0&ui_id=0.
            String url = str + "&type=" + this.type + "&str=" + keyword
                    + "&start=" + this.start + "&click=" + (this.clicked ? 1 : 0) + "&userid=" + this.userId7
                    + "&ui=0&ui_id=0";
            url = fetchGet(url);
            return url;
        } catch (Exception e) {
            // An ApiException from fetchGet is rethrown unchanged. Any other exception, such as an
            // unsupported encoding, is wrapped so the method keeps its throws clause.
            if (e instanceof ApiException) {
                throw (ApiException) e;
            } else {
                throw ApiException.wrap(e);
            }
        }
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        if (this.callback2 != null) {
            this.callback2.onFinish();
        }
    }

    @Override
    protected void onStart(Message message) {
        // hideLoading runs first, so onFinish reaches the callback before onFailure.
        hideLoading();
        if (this.callback2 != null) {
            this.callback2.onFailure();
        }
    }

    @Override
    protected void onException(Message message) {
        super.onException(message);
        if (this.callback2 != null) {
            this.callback2.onFailure();
        }

    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) message.obj;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                // onStart fires as soon as a data object exists, before the array is read. A later
                // JSON error leaves the caller with onStart but no onSuccess or onFailure.
                if (this.callback2 != null) {
                    this.callback2.onStart(this.start);
                }

                int end = 0;
                // end defaults to 0 when missing or null, but the data array itself is required
                // because getJSONArray throws if it is absent.
                if (!data.isNull("end")) {
                    end = data.getInt("end");
                }

                JSONArray bookDatas = data.getJSONArray("data");
                int i = 0;
                int j = bookDatas.length();

                List<CartoonBookDetailInfo> infos = new ArrayList<CartoonBookDetailInfo>();

                // onSuccess is sent from inside the loop once every item is parsed. An empty array
                // gives an empty list at once.
                while (true) {
                    if (i >= j) {
                        if (this.callback2 != null) {
                            this.callback2.onSuccess(this.start, infos, end);
                        }
                        break;
                    }
                    JSONObject bookData = bookDatas.getJSONObject(i);
                    CartoonBookDetailInfo info = new CartoonBookDetailInfo();
                    info.parseFromJson(bookData);
                    infos.add(info);

                    ++i;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        parser.reset();
    }

    @Override
    protected String handleResponse(String result, Message message) throws ApiException {
        return handleApiResponse(result, message);
    }

    public void setHotId(int hotId) {
        this.hotId = hotId;
    }

    /**
     * The user id is set only here; without this call, userid=0 is sent.
     */
    public void setUserId2(int userId) {
        userId7 = userId;
    }

    /**
     * Callers ask for no cache; the search has no cached answer to use and always goes to the
     * network, so the flag is only kept.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public static interface SearchCallback {
        void onFailure();

        void onStart(int start);

        void onSuccess(int start, List<CartoonBookDetailInfo> infos, int end);

        void onFinish();
    }

}
