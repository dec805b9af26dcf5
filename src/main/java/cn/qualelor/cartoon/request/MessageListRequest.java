/*
 * Fetches a page of system notices from an offset and passes them, with the next offset, to the
 * listener. getRequestUrl adds "start" at send time, and onResult maps each item's fields onto
 * ComicSummary setters. onStart forwards to the listener's onStart, onException to onError, and
 * hideLoading to onComplete. A partly broken answer still reaches onLoaded with the notices parsed
 * before the error.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.ComicSummary;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of system notices into ComicSummary slots, as NoticeAdapter reads them: title in
 * url, content in cover, time, the target kind in count and its id or address in title, the read
 * flag in size, and the image as summary (the answer's "src_host") followed by author (its path).
 */
public class MessageListRequest extends BaseRequestTask {
    public interface MessageListListener {
        /** pageIndex is where the next page starts. */
        void onLoaded(int pageIndex, List<ComicSummary> notices);

        void onComplete();

        void onStart();

        void onError();
    }

    private int start;
    private MessageListListener listener;

    public MessageListRequest(Context context, int userId, int start, MessageListListener listener) {
        super(context);
        setUserId(userId);
        this.start = start;
        this.listener = listener;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.systemNoticeUrl);
        putParam("start", start);
        return requestByMode();
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onError();
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        List<ComicSummary> notices = new ArrayList<ComicSummary>();
        // The next offset defaults to the requested one. For example, start 20 with no "end" in
        // the answer hands back 20.
        int end = start;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                end = data.isNull("end") ? start : data.getInt("end");
                // One host applies to every item on the page. An absent host becomes the empty
                // string.
                String host = data.isNull("src_host") ? "" : data.getString("src_host");
                JSONArray items = data.optJSONArray("data");
                // A missing or non-array inner "data" leaves the loop with zero items.
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    ComicSummary notice = new ComicSummary();
                    notice.setUrl(item.isNull("title") ? "" : item.getString("title"));
                    notice.setCover(item.isNull("content") ? "" : item.getString("content"));
                    notice.setTime(item.isNull("time") ? 0L : item.getLong("time"));
                    notice.setCount(item.isNull("type") ? 0 : item.getInt("type"));
                    // "value" and "pic" fall back to null, the other text fields to the empty
                    // string, and the numbers to 0.
                    notice.setTitle(item.isNull("value") ? null : item.getString("value"));
                    notice.setSize(item.isNull("is_read") ? 0 : item.getInt("is_read"));
                    notice.setSummary(host);
                    notice.setAuthor(item.isNull("pic") ? null : item.getString("pic"));
                    notices.add(notice);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
        if (listener != null) {
            listener.onLoaded(end, notices);
        }
    }
}
