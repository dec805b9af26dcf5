/*
 * Reads a score award out of a JSON response body. parseBody looks for a "data" field holding
 * JSON, and inside it a "get_score" string, which Gson turns into GetScoreInfo. A non-null result
 * updates the task manager's login time, shows the score to the user and saves the score task. The
 * other callbacks do nothing, and parseBody returns null on every path.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.google.gson.Gson;

import org.json.JSONObject;

class ScoreResponseHandler extends JsonResponseHandler {
    final ImagePagerActivity activity;

    ScoreResponseHandler(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(RequestData data) {
    }

    @Override
    public void onResult(Object obj, RequestData data) {
    }

    @Override
    protected Result parseBody(String body, Result refResult) throws Exception {
        Logger.logErrorWithTag("s-------", body);
        JSONObject json = new JSONObject(body);
        JSONObject value;
        // A missing "data" or "get_score" key skips every side effect. Malformed JSON throws out
        // of parseBody.
        if (json.has("data")) {
            value = new JSONObject(json.getString("data"));
            if (value.has("get_score")) {
                String result = value.getString("get_score");
                GetScoreInfo scoreInfo = new Gson().fromJson(result,
                        GetScoreInfo.class);
                if (scoreInfo != null) {
                    activity.appContext
                            .getTaskManager().setLoginTime(scoreInfo.getTime());
                    AppUtils.showScoreInfo(scoreInfo, 0,
                            activity);
                    // This runs only after the login time is set and the score is shown, so it
                    // follows them for each award parsed.
                    activity.appContext.saveScoreTask();
                }
            }
        }
        return null;
    }

    @Override
    public void onSuccess(Result result, RequestData data) {
    }

    @Override
    public void onFailure(Result result, RequestData data) {
    }

    @Override
    public void onCacheFlag(boolean enabled, RequestData data) {

    }
}
