/*
 * Asks for the number of new items of one type and passes it to UnreadCountListener, with
 * onComplete raised from hideLoading. The type is put only when the URL is built. setType must
 * therefore come before the task runs, and without it the type is 0.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import org.json.JSONObject;

/**
 * How many new messages of one kind (the type) the user has: the answer's "data" "num".
 */
public class UnreadCountRequest extends BaseRequestTask {

    public interface UnreadCountListener {
        void onCountLoaded(int num);

        /** Called once the request is over, whatever came back. */
        void onComplete();
    }

    private int type = 0;
    private UnreadCountListener listener;

    public UnreadCountRequest(Context context, int userId, UnreadCountListener listener) {
        super(context);
        setUserId(userId);
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.commentNewStateUrl);
        putParam("type", type);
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
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
        // optJSONObject and optInt never throw. A missing or non-object "data", or a missing
        // "num", yields 0, while {"data":{"num":3}} gives 3.
        JSONObject data = parser.getJson().optJSONObject("data");
        int num = data == null ? 0 : data.optInt("num", 0);
        // num is already read, so reset() cannot affect the value passed on.
        parser.reset();
        if (listener != null) {
            listener.onCountLoaded(num);
        }
    }
}
