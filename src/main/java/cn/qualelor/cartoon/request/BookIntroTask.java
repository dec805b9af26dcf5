/*
 * Requests one page of a topic by type and start offset. It parses the header picture, the text,
 * the next offset and the book list out of the answer's "data" object. The type and start are put
 * as params in getRequestUrl. onResult always resets the parser. If a listener is set, it calls
 * onEmpty first when no book was read, then calls onIntroLoaded in every case, so an empty page
 * reaches both.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of a topic: its header image and text, and its books. The callback gets the page
 * asked for and the "end" the next page starts from.
 */
public class BookIntroTask extends BaseRequestTask {
    public interface BookIntroCallback {
        void onEmpty();

        void onIntroLoaded(String image, String text, List<CartoonBookDetailInfo> books, int start, int end);

        /** Called as each answer arrives, before it is handled. */
        void onStart();
    }

    private int topicType;
    /**
     * The offset of the page asked for. It is also the fallback for end when the answer gives
     * none.
     */
    private int start;
    private BookIntroCallback listener;

    public BookIntroTask(Context context, int userId, int topicType, int start, BookIntroCallback listener) {
        super(context);
        setUserId(userId);
        this.topicType = topicType;
        this.start = start;
        this.listener = listener;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.topicInfoUrl);
        putParam("type", topicType);
        putParam("start", start);
        return requestByMode();
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        List<CartoonBookDetailInfo> books = new ArrayList<CartoonBookDetailInfo>();
        String image = "";
        String text = "";
        // end starts at start, so a missing "data" or "end" reports the next page as beginning
        // where this one did. For example, start 20 with no "end" gives 20.
        int end = start;
        try {
            JSONObject json = parser.getJson();
            // instanceof rejects a JSON null or an array in "data", leaving the defaults and an
            // empty list.
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                image = data.isNull("pic") ? "" : data.getString("pic");
                text = data.isNull("content") ? "" : data.getString("content");
                end = data.isNull("end") ? start : data.getInt("end");
                // optJSONArray gives null for a missing or non-array inner "data", and the loop
                // condition treats that as no books.
                JSONArray items = data.optJSONArray("data");
                for (int i = 0; items != null && i < items.length(); i++) {
                    CartoonBookDetailInfo book = new CartoonBookDetailInfo();
                    CartoonBookDetailInfo.parseJson(book, items.getJSONObject(i));
                    books.add(book);
                }
            }
        } catch (JSONException e) {
            // A parse error keeps the books and fields read so far, and they are still reported
            // below.
            e.printStackTrace();
        }
        parser.reset();
        if (listener == null) {
            return;
        }
        if (books.isEmpty()) {
            listener.onEmpty();
        }
        listener.onIntroLoaded(image, text, books, start, end);
    }
}
