/*
 * Fetches a page of advice replies by GET, with user, child, type and start in the query string,
 * and maps each item into a ReadHistory. onResult reports the rows, the next start and an unread
 * flag through onCommentsLoaded, passing isClear back unchanged. onStart forwards to the
 * listener's onStart, and a failed request calls onRefresh with the same isClear.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.ReadHistory;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the user's advice threads. Each row is a ReadHistory: the title in cover, the
 * advice id in status, the time, and type 1 while a reply is unread.
 */
public class CommentListTask2 extends BaseRequestTask {
    private int userId;
    private int childId;
    private int type;
    private int start;
    /**
     * Not sent to the server. It is only handed back to onCommentsLoaded and onRefresh.
     */
    private boolean isClear;
    private CommentListCallback listener;

    public CommentListTask2(Context context, int userId, int childId, int type, int start,
            boolean isClear, CommentListCallback listener) {
        super(context);
        this.userId = userId;
        this.childId = childId;
        this.type = type;
        this.start = start;
        this.isClear = isClear;
        this.listener = listener;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        return fetchGet(UrlConfig.adviceReplyUrl + "?ui=0&ui_id=0&userid=" + userId + "&childid="
                + childId + "&type=" + type + "&start=" + start);
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        List<ReadHistory> list = new ArrayList<ReadHistory>();
        // end defaults to start, so a missing "end" keeps the caller at the same offset. For
        // example, start 10 gives end 10.
        int end = start;
        // hasNew becomes 1 as soon as any item has type 1 and never returns to 0, so a single
        // unread reply in a page of 20 is enough.
        int hasNew = 0;
        try {
            JSONObject json = parser.getJson();
            // instanceof rejects a JSON null or an array in "data", leaving an empty list with end
            // equal to start.
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                end = data.isNull("end") ? start : data.getInt("end");
                JSONArray items = data.optJSONArray("data");
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    ReadHistory advice = new ReadHistory();
                    // Null or absent fields fall back to 0, an empty string or 0L, so a bare item
                    // still adds a row.
                    advice.setStatus(item.isNull("id") ? 0 : item.getInt("id"));
                    advice.setCover(item.isNull("title") ? "" : item.getString("title"));
                    advice.setTime(item.isNull("time") ? 0L : item.getLong("time"));
                    advice.setType(item.isNull("type") ? 0 : item.getInt("type"));
                    if (advice.getType() == 1) {
                        hasNew = 1;
                    }
                    list.add(advice);
                }
            }
        } catch (JSONException e) {
            // A parse error part way through keeps the rows already added, and hasNew then
            // reflects only those rows.
            e.printStackTrace();
        }
        parser.reset();
        if (listener != null) {
            listener.onCommentsLoaded(start, type, end, hasNew, list, isClear);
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
            listener.onRefresh(isClear);
        }
    }

    public interface CommentListCallback {
        /**
         * end is where the next page starts; hasNew is 1 when a listed thread has an unread reply.
         */
        void onCommentsLoaded(int start, int type, int end, int hasNew, List<ReadHistory> list, boolean isClear);

        void onStart();

        void onRefresh(boolean isClear);
    }
}
