/*
 * Sends one comment's book, chapter and image ids with its trimmed text to the server and reports
 * back through PostCommentCallback. The constructor stores the ids, the comment item, the listener
 * and the user id from the app context. getRequestUrl puts them into the request only when it
 * runs. On an answer, onResult writes the server's stored text into the same item object the
 * caller passed, parses any score, and hands both to onPosted. onException reports onFailed with
 * the item.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.UrlConfig;

import danmaku.engine.core.data.model.CommentContent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a danmaku comment on one image of a chapter, as the signed-in user. The server's stored
 * text replaces the item's text; a score earned comes back with it.
 */
public class PostCommentTask extends BaseRequestTask {
    public interface PostCommentCallback {
        void onPosted(CommentContent item, GetScoreInfo score);

        void onFailed(CommentContent item);
    }

    private int imgId;
    private int chapterId;
    private int bookId;
    /**
     * Held by reference and shared with the caller: onResult overwrites its text field in place,
     * so the caller's own object changes.
     */
    private CommentContent item;
    private PostCommentCallback listener;

    public PostCommentTask(Context context, int imgId, int chapterId, int bookId, CommentContent item,
            PostCommentCallback listener) {
        super(context);
        this.imgId = imgId;
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.item = item;
        this.listener = listener;
        setUserId(AppUtils.getAppContext(context).getUserId());
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setRequestMode(true);
        setUrl(UrlConfig.writeDanmuUrl);
        putParam("bid", bookId);
        putParam("cid", chapterId);
        putParam("imgid", imgId);
        // A null text is sent as an empty string, and surrounding spaces are dropped, so "  hi "
        // goes out as "hi".
        putParam("content", item.text == null ? "" : item.text.trim());
        return requestByMode();
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if (listener != null) {
            listener.onFailed(item);
        }
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onFailed(item);
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        GetScoreInfo score = null;
        try {
            JSONObject json = parser.getJson();
            // Only a "data" that is an object is read. A missing, null or array "data" leaves the
            // item's text as it was sent and the score null.
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                // isNull is true for an absent key as well as a JSON null, so in both cases the
                // local text is kept.
                if (!data.isNull("content")) {
                    item.text = data.getString("content");
                }
                if (data.has("get_score")) {
                    score = new GetScoreInfo();
                    score.parseJson(data.getJSONObject("get_score"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The item and score are fully read from the parser before reset() is called, so the
        // callback never touches the parser.
        parser.reset();
        if (listener != null) {
            listener.onPosted(item, score);
        }
    }
}
