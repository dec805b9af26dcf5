/*
 * Asks the server for books recommended to a user and hands the parsed list to
 * PrivateBookCallback. Every parameter except "local" is put in the constructor. setLocal must
 * therefore be called before the task runs, and without it no "local" parameter is sent. onResult
 * turns each element of data.data into a BookPrivateInfo and passes the list, the book type, the
 * server's total and the response message to onBooksLoaded. onFinish is raised from hideLoading.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.BookPrivateInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Books recommended to a user: of the book type given, from the sources listed (a JSON array
 * text such as "[6,7]"), num of them, optionally as readers of bookId would like.
 */
public class PrivateBookRequest extends BaseRequestTask {

    public interface PrivateBookCallback {
        void onBooksLoaded(List<BookPrivateInfo> books, int bookType, int totalCount, String message);

        void onFinish();
    }

    /**
     * Kept only to echo back in onBooksLoaded, so a callback shared by several requests can tell
     * which type answered.
     */
    private int bookType;
    private PrivateBookCallback listener;

    public PrivateBookRequest(Context context, int userId, int bookType, String sources, int num,
            PrivateBookCallback listener) {
        // Delegates with bookId 0, so "bid" is still sent, with the value 0.
        this(context, userId, bookType, sources, num, 0, listener);
    }

    public PrivateBookRequest(Context context, int userId, int bookType, String sources, int num,
            int bookId, PrivateBookCallback listener) {
        super(context);
        setUserId(userId);
        this.bookType = bookType;
        this.listener = listener;
        putParam("booktype", bookType);
        putParam("from", sources);
        putParam("num", num);
        putParam("bid", bookId);
    }

    /**
     * true asks for the books of the user's own region.
     */
    public void setLocal(boolean local) {
        // Sent as 1 or 0. A later call replaces the earlier value, as long as both come before the
        // task runs.
        putParam("local", local ? 1 : 0);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.privateRecommendUrl);
        return requestByMode();
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
        List<BookPrivateInfo> books = new ArrayList<BookPrivateInfo>();
        int total = 0;
        try {
            JSONObject json = parser.getJson();
            // A missing or null "data" gives an empty list and a total of 0. Any other non-object
            // value throws, and the catch below handles it.
            if (json.has("data") && !json.isNull("data")) {
                JSONObject data = json.getJSONObject("data");
                // A null or absent total counts as 0.
                total = data.isNull("total") ? 0 : data.getInt("total");
                // A null inner array counts as empty. An element that is not an object makes
                // getJSONObject throw, which ends the loop with the books parsed so far.
                JSONArray array = data.isNull("data") ? new JSONArray() : data.getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    BookPrivateInfo info = new BookPrivateInfo();
                    info.parseFromJson(array.getJSONObject(i));
                    books.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The message is read before reset(), because it comes from the same parser.
        String message = parser.getResponse().getMsg();
        parser.reset();
        if (listener != null) {
            listener.onBooksLoaded(books, bookType, total, message);
        }
    }
}
