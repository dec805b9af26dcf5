/*
 * Sends a new comment or a reply and reports the comment the server returns. The constructor
 * stores the text and the reply target and queues the fixed parameters. setRootComment and setType
 * must come before the request is sent, because getRequestUrl reads both to pick one of four
 * endpoints and to add "type". onResult turns the answer's single "data" object into a Comment,
 * or, when none can be built, into a local Comment holding only the sent text and reply id.
 * onStart passes the server's error code, and hideLoading ends each run with onComplete.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a comment, or a reply to one. Type 2 posts in the plaza, any other type on a book.
 */
public class CommentPostRequest extends BaseRequestTask {

    public interface ReplyListener {
        /** The comment the server sent back, the text sent and the comment's reply count. */
        void onPosted(Comment comment, String content, int replyCount);

        void onComplete();

        void onErrorCode(int code);

        /** The server sent no comment back: a comment holding only the text sent. */
        void onSuccess(Comment comment);
    }

    private String content;
    private int replyCommentId;
    /**
     * Chooses between the write-comment and write-reply endpoints. It defaults to replyCommentId
     * being 0, and setRootComment can override it.
     */
    private boolean rootComment;
    /**
     * 2 picks the plaza endpoints, and 0 or any other value picks the book endpoints.
     */
    private int type = 0;
    private ReplyListener listener;

    public CommentPostRequest(Context context, int userId, int bookId, int chapterId, String content,
            String replyName, int replyCommentId, int rootCommentId, ReplyListener listener) {
        super(context);
        setUserId(userId);
        this.content = content;
        this.replyCommentId = replyCommentId;
        this.rootComment = replyCommentId == 0;
        this.listener = listener;
        putParam("bookid", bookId);
        putParam("chapterid", chapterId);
        putParam("content", content);
        putParam("reply_name", replyName);
        putParam("commentid", replyCommentId);
        putParam("rootid", rootCommentId);
    }

    public void setRootComment(boolean rootComment) {
        this.rootComment = rootComment;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        // Example: type 2 with replyCommentId 0 goes to plazaWriteCommentUrl, and type 0 with
        // replyCommentId 15 goes to writeReplyUrl.
        if (type == 2) {
            setUrl(rootComment ? UrlConfig.plazaWriteCommentUrl : UrlConfig.plazaWriteReplyUrl);
        } else {
            setUrl(rootComment ? UrlConfig.writeCommentUrl : UrlConfig.writeReplyUrl);
        }
        putParam("type", type);
        // Set here rather than in the constructor, but always before requestByMode runs.
        setRequestMode(true);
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
            listener.onErrorCode(((ApiError) msg.obj).getCode());
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        Comment comment = null;
        int replyCount = 0;
        try {
            // optJSONObject gives null when "data" is missing or not an object, which leads to the
            // fallback below.
            JSONObject data = parser.getJson().optJSONObject("data");
            if (data != null) {
                List<Comment> comments = new ArrayList<Comment>();
                // The object is wrapped as {"data": [object]} so that parseComments reads it as a
                // one-item list. The first parsed comment, if any, is the posted one.
                JSONObject wrapper = new JSONObject();
                wrapper.put("data", new JSONArray().put(data));
                Comment.parseComments(comments, wrapper);
                comment = comments.isEmpty() ? null : comments.get(0);
                // reply_num defaults to 0 when it is missing.
                replyCount = data.optInt("reply_num", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        parser.reset();
        // Without a listener the parsed result is dropped.
        if (listener == null) {
            return;
        }
        if (comment != null) {
            listener.onPosted(comment, content, replyCount);
        } else {
            // Fallback when the server sent no usable comment: the caller still receives the text
            // it posted and the id it replied to.
            Comment sent = new Comment();
            sent.setContent(content);
            sent.setReplyId(replyCommentId);
            listener.onSuccess(sent);
        }
    }
}
