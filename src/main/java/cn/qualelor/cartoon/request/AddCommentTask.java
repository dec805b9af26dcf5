/*
 * Posts one message to an advice thread and maps the stored message the server returns onto a
 * CartoonDetail. getRequestUrl fills userid, targetid and content, onException reports failure,
 * and onResult parses the reply from msg.obj as a ResponseParser, then always calls onAdded.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.ApiResponse.ResponseParser;
import cn.qualelor.cartoon.model.CartoonDetail;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a message to an advice thread. The message the server stores comes back in the slots that
 * CommentListRequest fills for a reply: userid in section count, content in author, opid in rank,
 * time in update time.
 */
public class AddCommentTask extends BaseRequestTask {
    public interface AddCommentCallback {
        void onFailure();

        void onAdded(CartoonDetail cartoonDetail);
    }

    private int userId;
    private String content;
    private int adviceId;
    private AddCommentCallback listener;

    public AddCommentTask(Context context, int userId, String content, int adviceId,
            AddCommentCallback listener) {
        super(context);
        this.userId = userId;
        this.content = content;
        this.adviceId = adviceId;
        this.listener = listener;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setRequestMode(true);
        setUrl(UrlConfig.writeAdviceUrl);
        setUserId(userId);
        // adviceId is sent as targetid, which picks the thread the message is added to.
        putParam("targetid", adviceId);
        putParam("content", content);
        return requestByMode();
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ResponseParser parser = (ResponseParser) msg.obj;
        CartoonDetail detail = null;
        try {
            JSONObject json = parser.getJson();
            // data must be a JSON object; an array, string or missing data leaves detail null.
            if (json.has("data") && json.get("data") instanceof JSONObject) {
                JSONObject data = json.getJSONObject("data");
                detail = new CartoonDetail();
                // isNull is true for an absent key and for JSON null alike, so each field falls
                // back: id to 0, userid to the sender's userId, content to the sent text, opid and
                // time to 0.
                detail.setId(data.isNull("id") ? 0 : data.getInt("id"));
                detail.setSectionCount(data.isNull("userid") ? userId : data.getInt("userid"));
                // Both the server's content and the fallback text go through
                // StringUtils.formatText before being stored.
                detail.setAuthor(StringUtils.formatText(data.isNull("content") ? content : data.getString("content")));
                detail.setRank(data.isNull("opid") ? 0 : data.getInt("opid"));
                detail.setUpdateTime(data.isNull("time") ? 0L : data.getLong("time"));
            }
        } catch (JSONException e) {
            // A JSONException part-way through leaves detail with only the fields set before it,
            // and it is still passed on.
            e.printStackTrace();
        }
        // The parser is reset before the callback, so the listener cannot read the raw reply.
        parser.reset();
        if (listener != null) {
            // onAdded runs even when detail is null, so listeners must check for null instead of
            // waiting for onFailure.
            listener.onAdded(detail);
        }
    }
}
