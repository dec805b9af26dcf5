/*
 * Loads one page of books by GET from the address in UrlConfig.bookRankUrl and passes the parsed
 * list to a callback. getRequestUrl puts beginId and type into the query. onResult turns each
 * element of the data array into a CartoonBookDetailInfo. It then calls onSuccess with the
 * request's own type, beginId and flag, so the caller can match the page to its request. No
 * failure hooks are overridden here, so exceptions and failed codes get only the base class
 * handling.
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

public class BookListPageRequest extends BaseRequestTask {
    protected int beginId;
    protected BookListPageCallback callback8;
    /**
     * flag is never sent to the server; it only travels back through onSuccess.
     */
    protected boolean flag;
    protected int type;

    public BookListPageRequest(Context context, int type, int beginId, boolean flag,
            BookListPageCallback callback8) {
        super(context, true);
        this.type = type;
        this.beginId = beginId;
        this.flag = flag;
        this.callback8 = callback8;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        // Example: beginId 40 and type 3 give bookRankUrl?beginId=40&type=3.
        return fetchGet(UrlConfig.bookRankUrl + "?" + "beginId=" + this.beginId + "&" + "type=" + this.type);
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) message.obj;
        try {
            JSONObject obj = parser.getJson();
            JSONArray data;
            JSONObject dataItem;

            if (obj.has("data")) {
                data = obj.getJSONArray("data");
                int count = data.length();
                List<CartoonBookDetailInfo> cartoonBooks = new ArrayList<CartoonBookDetailInfo>();
                // This copy is taken before the loop and never changed, so onSuccess gets the same
                // value in both its beginId and beginID parameters.
                int beginID = this.beginId;
                for (int i = 0; i < count; i++) {
                    dataItem = data.getJSONObject(i);
                    CartoonBookDetailInfo cartoonBook = new CartoonBookDetailInfo();
                    cartoonBook.parseFromJson(dataItem);
                    cartoonBooks.add(cartoonBook);
                }
                // Without a data key no callback fires, and a JSONException partway through drops
                // the whole page.
                if (callback8 != null) {
                    callback8.onSuccess(cartoonBooks, this.type, this.beginId, beginID, this.flag);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the try block, so the parser is reset on both the parsed and the failed path.
        parser.reset();
    }

    @Override
    protected String handleResponse(String result, Message message)
            throws ApiException {
        return handleApiResponse(result, message);
    }

    public static interface BookListPageCallback {
        void onSuccess(List<CartoonBookDetailInfo> books, int type,
                int beginId, int beginID, boolean flag);
    }
}
