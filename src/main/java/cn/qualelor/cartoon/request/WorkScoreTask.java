/*
 * Sends a plaza work id to the praise address. It forwards the raw "data" value, taken before the
 * parser is reset, to the base class callback with the request params and files.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

/**
 * Praises a plaza work. The callback gets the answer's "data" value.
 */
public class WorkScoreTask extends BaseRequestTask {

    public WorkScoreTask(Context context, int userId, int workId) {
        super(context);
        setUserId(userId);
        putParam("workid", workId);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.addPlazaWorksPraiseUrl);
        return requestByMode();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
        // Null if "data" is absent, and JSONObject.NULL if it is null. Any JSON type passes
        // through unchecked.
        Object data = parser.getJson().opt("data");
        parser.reset();
        if (callback != null) {
            callback.onSuccess(data, params, files);
        }
    }
}
