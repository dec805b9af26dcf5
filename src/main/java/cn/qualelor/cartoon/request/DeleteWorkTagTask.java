/*
 * Sends a tag id to the plaza-works tag delete endpoint and passes the answer's raw "data" value,
 * with the sent params and files, to the shared callback.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

/**
 * Deletes a tag from the user's plaza works. The callback gets the answer's "data" value.
 */
public class DeleteWorkTagTask extends BaseRequestTask {

    public DeleteWorkTagTask(Context context, int userId, int tagId) {
        super(context);
        setUserId(userId);
        putParam("tagid", tagId);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(UrlConfig.delPlazaWorksTagInfoUrl);
        return requestByMode();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
        // opt returns the value as it is, so the callback may get a JSONObject, a number, a string
        // or null. The value is read before reset.
        Object data = parser.getJson().opt("data");
        parser.reset();
        if (callback != null) {
            callback.onSuccess(data, params, files);
        }
    }
}
