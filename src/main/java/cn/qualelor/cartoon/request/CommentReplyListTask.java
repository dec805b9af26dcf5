/*
 * Fetches a page of replies to one comment and reports the cursors around that page. Parameters
 * are added in getRequestUrl from fields fixed at construction. The answer comes back by one of
 * three paths: onResult parses it and calls onCommentsLoaded, onStart reports a server refusal,
 * and onException reports a failed request. hideLoading fires onLoadMore each time. isLoadMore is
 * never sent; it is only echoed to the callbacks.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads one page of the replies to a comment from a cursor. pageType picks the direction (1 reads
 * on from the cursor); the answer's "start" and "end" are the cursors before and after the page.
 */
public class CommentReplyListTask extends BaseRequestTask {
    public interface CommentReplyCallback {
        void onCommentsLoaded(int requestedCursor, int prevCursor, int nextCursor, List<Comment> comments,
                boolean isLoadMore);

        /** Called as each answer arrives, before it is handled. */
        void onLoadMore();

        /** The server refused the request. */
        void onRefreshStart(boolean isLoadMore);

        /** The request did not get through. */
        void onRefreshEnd(boolean isLoadMore);
    }

    private int commentId;
    /**
     * The cursor sent as "start". It is also the fallback for both cursors in the answer.
     */
    private int cursor;
    private int pageType;
    private boolean isLoadMore;
    private CommentReplyCallback listener;

    public CommentReplyListTask(Context context, int commentId, int cursor, int pageType,
            boolean isLoadMore, CommentReplyCallback listener, int userId) {
        super(context);
        setUserId(userId);
        this.commentId = commentId;
        this.cursor = cursor;
        this.pageType = pageType;
        this.isLoadMore = isLoadMore;
        this.listener = listener;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.commentReplyUrl);
        putParam("id", commentId);
        putParam("start", cursor);
        putParam("type", pageType);
        return requestByMode();
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if (listener != null) {
            listener.onRefreshStart(isLoadMore);
        }
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onRefreshEnd(isLoadMore);
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        List<Comment> comments = new ArrayList<Comment>();
        // Both cursors start at the requested one, so a missing or null "start" or "end" leaves
        // that side unchanged. For example, cursor 40 with "start" null and "end" 60 reports prev
        // 40 and next 60.
        int prev = cursor;
        int next = cursor;
        try {
            JSONObject json = parser.getJson();
            // Only an object under "data" is read. An array, a string or null there yields an
            // empty list and unchanged cursors.
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                prev = data.isNull("start") ? cursor : data.getInt("start");
                next = data.isNull("end") ? cursor : data.getInt("end");
                Comment.parseCommentList(comments, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
        if (listener != null) {
            // requestedCursor is the cursor that was sent, so the caller can match the answer to
            // its request.
            listener.onCommentsLoaded(cursor, prev, next, comments, isLoadMore);
        }
    }
}
