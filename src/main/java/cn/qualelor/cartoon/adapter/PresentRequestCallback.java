/*
 * Response handler for the award request of one AwardAdapter row, keeping the row position to
 * report back. A parsed body is handed to the adapter's callback through onAwardResult with that
 * position. A failure logs the status and message, then calls onAwardRefresh on the callback. The
 * other hooks do nothing.
 */
package cn.qualelor.cartoon.adapter;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.d.http.client.JsonResponseHandler;

import org.json.JSONObject;

class PresentRequestCallback extends JsonResponseHandler {
    final AwardAdapter adapter;
    final int position;

    PresentRequestCallback(AwardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onStart(RequestData requestData) {
    }

    @Override
    protected Result parseBody(String body, Result result) throws Exception {
        // Expects a body whose "data" field is itself a JSON string; a missing field or bad JSON
        // throws out of parseBody before onAwardResult is called.
        JSONObject object = new JSONObject(body);
        String resultData = object.getString("data");
        JSONObject data = new JSONObject(resultData);
        adapter.callback.onAwardResult(data,position);
        // The parsed data has already been delivered to the callback, so no Result is built here.
        return null;
    }
    @Override
    public void onResult(Object result, RequestData requestData) {
    }

    @Override
    public void onFailure(Result result, RequestData requestData) {
        System.out.println("error code -----" + result.getStatus() + "----error message----" + result.getMessage());
        // Refresh is requested on every failure, and no position is passed with it.
        adapter.callback.onAwardRefresh();
    }

    @Override
    public void onSuccess(Result result, RequestData requestData) {

    }

    @Override
    public void onCacheFlag(boolean b, RequestData requestData) {

    }
}
