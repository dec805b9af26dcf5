/*
 * Loads one page of entries for a target by GET, starting at a given position. The constructor
 * stores userid and beginId in the base class params bundle, and getRequestUrl reads them back
 * from there. targetId and type come from fields. onResult maps each entry into a CartoonDetail
 * and passes the end marker and the list to the callback. Exceptions, JSON errors and onStart all
 * end in onFailure.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.CartoonDetail;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListRequest extends BaseRequestTask {
    /**
     * The constructor and getRequestUrl write these same strings inline, so changing a constant
     * here alone does not change the keys they use.
     */
    public static final String KEY_BEGIN_ID = "beginId";
    public static final String KEY_USER_ID = "userid";
    protected int beginId;
    protected CommentListCallback callback6;
    private int targetId;
    private int type;

    public CommentListRequest(Context context, int userId, int targetId, int beginId, int type,
            CommentListCallback callback6) {
        super(context);
        // userid is kept only in params, not in a field, and getRequestUrl depends on it being put
        // here first.
        this.getParams().putInt("userid", userId);
        this.getParams().putInt("beginId", beginId);
        this.callback6 = callback6;
        this.beginId = beginId;
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    protected String getRequestUrl()
            throws ApiException {
        int userId = this.getParams().getInt("userid");
        int i = this.getParams().getInt("beginId");
        // beginId is sent under the query name start. Example: userid 2, beginId 20, targetId 7
        // and type 1 give adviceReplyNewUrl?userid=2&start=20&targetid=7&type=1.
        return fetchGet(new StringBuilder(UrlConfig.adviceReplyNewUrl).append("?").append("userid=")
                .append(userId).append("&")
                .append("start=").append(i).append("&")
                .append("targetid=").append(this.targetId).append("&")
                .append("type=").append(this.type).toString());
    }

    @Override
    protected void onException(Message message) {
        super.onException(message);
        // A callback is required: this path, onStart and the catch block call it without a null
        // check.
        this.callback6.onFailure();
    }

    @Override
    protected void onResult(Message message) {
        super.onResult(message);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) message.obj;
        try {
            JSONObject json = parser.getJson();
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                // The entry list sits under data.data. end is read with getInt, so a missing end
                // throws and the request ends in onFailure.
                if (data.has("data")) {
                    List<CartoonDetail> details = new ArrayList<CartoonDetail>();
                    int end = data.getInt("end");
                    // An empty string in place of the array means no entries, and onSuccess then
                    // gets an empty list.
                    if (!"".equals(data.getString("data"))) {
                        JSONArray datas = data.getJSONArray("data");
                        int size = datas.length();
                        CartoonDetail detail = null;
                        for (int i = 0; i < size; i++) {
                            JSONObject json1 = datas.getJSONObject(i);
                            detail = new CartoonDetail();
                            // Entry fields go into CartoonDetail slots by position, not by name:
                            // userid goes to sectionCount, content to author, opid to rank and
                            // time to updateTime. Missing or null values become 0 or an empty
                            // string.
                            detail.setId(json1.isNull("id") ? 0 : json1.getInt("id"));
                            detail.setSectionCount(json1.isNull("userid") ? 0 : json1.getInt("userid"));
                            detail.setAuthor(StringUtils.formatText(json1.isNull("content") ? "" : json1.getString("content")));
                            detail.setRank(json1.isNull("opid") ? 0 : json1.getInt("opid"));
                            detail.setUpdateTime(json1.isNull("time") ? 0L : json1.getLong("time"));
                            details.add(detail);
                        }
                    }
                    if (this.callback6 != null) {
                        this.callback6.onSuccess(end, details);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // After a partial parse only onFailure is sent; the entries parsed so far are dropped.
            this.callback6.onFailure();
        }
        parser.reset();
    }

    @Override
    protected void onStart(Message message) {
        super.onStart(message);
        this.callback6.onFailure();
    }

    @Override
    protected String handleResponse(String result, Message message)
            throws ApiException {
        return handleApiResponse(result, message);
    }

    public static interface CommentListCallback {
        void onFailure();

        void onSuccess(int end, List<CartoonDetail> details);
    }
}
