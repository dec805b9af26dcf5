/*
 * Sends a plaza work id and a reason index to the report address. It forwards the raw "data"
 * value, whatever JSON type it is, to the base class callback along with the request params and
 * files.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

/**
 * Reports a plaza work with the index of the reason picked. The callback gets the answer's "data" value.
 */
public class ReportWorkTask extends BaseRequestTask {

    public ReportWorkTask(Context context, int userId, int workId, int reason) {
        super(context);
        setUserId(userId);
        putParam("workid", workId);
        putParam("reason", reason);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.reportPlazaWorkUrl);
        return requestByMode();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
        // opt gives null when "data" is absent and JSONObject.NULL when it is null in the JSON.
        // The value is taken before reset().
        Object data = parser.getJson().opt("data");
        parser.reset();
        // callback, params and files are base class fields. The value is passed on unchecked, so
        // the receiver must test and cast it.
        if (callback != null) {
            callback.onSuccess(data, params, files);
        }
    }
}
