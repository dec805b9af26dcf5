/*
 * Adds or removes a plaza work collect. The collect flag picks the parameter name in the
 * constructor and the endpoint at send time. onResult passes the raw "data" value to the shared
 * callback, first copying a returned "cid" into params.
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
 * Collects a plaza work (collect true, id the work's) or removes a collect (id the collect's).
 * After a collect, the params handed to the callback hold the new collect's id under "cid".
 */
public class FavoriteWorkTask extends BaseRequestTask {
    /**
     * Fixed for each task: true sends "workid" to the add endpoint, and false sends "id" to the
     * delete endpoint.
     */
    private final boolean collect;

    public FavoriteWorkTask(Context context, boolean collect, int userId, int id) {
        super(context);
        setUserId(userId);
        this.collect = collect;
        putParam(collect ? "workid" : "id", id);
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        setUrl(collect ? UrlConfig.addPlazaWorkCollectUrl : UrlConfig.delPlazaWorkCollectUrl);
        return requestByMode();
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser parser = (ApiResponse.ResponseParser) msg.obj;
        Object data = parser.getJson().opt("data");
        parser.reset();
        // putParam here writes into params after the response, so the callback's params carry the
        // new "cid". Nothing is added on a removal, or when "data" is not an object with "cid".
        if (collect && data instanceof JSONObject && ((JSONObject) data).has("cid")) {
            putParam("cid", ((JSONObject) data).opt("cid"));
        }
        if (callback != null) {
            callback.onSuccess(data, params, files);
        }
    }
}
