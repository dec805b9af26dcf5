/*
 * Requests one page of comments and hands the parsed list to a CommentListCallback. All request
 * parameters are fixed in the constructor, so getRequestUrl only picks the endpoint and sends. The
 * answer arrives in onResult as a ResponseParser, or in onStart as an ApiError, and hideLoading
 * then calls onComplete. page, bookId and type are kept only to be echoed back to onSuccess.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.Comment;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a book's comments (of a chapter when one is given), or of one comment's thread when
 * commentId is not 0.
 */
public class CommentListTask3 extends BaseRequestTask {

    public interface CommentListCallback {
        /** end is the server's paging cursor, commentNum the comment count it reports. */
        void onSuccess(int type, int page, int bookId, List<Comment> comments, int end, int commentNum);

        void onError(ApiError error);

        void onComplete();
    }

    private int page;
    private int bookId;
    private int type;
    private CommentListCallback listener;

    /**
     * Short form for a whole-book list: chapterId and type both go out as 0.
     */
    public CommentListTask3(Context context, int page, int bookId, int commentId,
            CommentListCallback listener, int userId) {
        this(context, page, bookId, commentId, listener, userId, 0, 0);
    }

    public CommentListTask3(Context context, int page, int bookId, int commentId,
            CommentListCallback listener, int userId, int chapterId, int type) {
        super(context);
        setUserId(userId);
        this.page = page;
        this.bookId = bookId;
        this.type = type;
        this.listener = listener;
        // The page number goes out as "start". All five keys are sent every time, with 0 where the
        // caller has no value.
        putParam("start", page);
        putParam("bookid", bookId);
        putParam("commentid", commentId);
        putParam("chapterid", chapterId);
        putParam("type", type);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.commentList270Url);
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
        // msg.obj here is an ApiError, cast and passed straight to onError. With a null listener
        // it is dropped.
        super.onStart(msg);
        if (listener != null) {
            listener.onError((ApiError) msg.obj);
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
        List<Comment> comments = new ArrayList<Comment>();
        int end = 0;
        int commentNum = 0;
        // end and commentNum stay 0 when "data" is absent or JSON null, or when a key is missing
        // or null, since isNull is true for both. A JSONException partway through still reports
        // the comments parsed before it, so onSuccess is always reached.
        try {
            JSONObject json = parser.getJson();
            if (json.has("data") && !json.isNull("data")) {
                JSONObject data = json.getJSONObject("data");
                end = data.isNull("end") ? 0 : data.getInt("end");
                commentNum = data.isNull("comment_num") ? 0 : data.getInt("comment_num");
                Comment.parseComments(comments, data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // reset runs after every read from the parser's JSON and before the callback.
        parser.reset();
        if (listener != null) {
            listener.onSuccess(type, page, bookId, comments, end, commentNum);
        }
    }
}
