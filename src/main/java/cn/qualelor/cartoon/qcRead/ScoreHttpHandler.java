/*
 * Response handler that takes a score award from a JSON body and applies it to the app. parseBody
 * logs the raw body and reads data.get_score. When Gson yields a GetScoreInfo, it stores the login
 * time, shows the score and refreshes local state. parseBody always returns null, and the other
 * callbacks are empty, so all the work happens during parsing.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;

import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;
import com.google.gson.Gson;

import org.json.JSONObject;

class ScoreHttpHandler extends JsonResponseHandler {
    final ReadActivity activity;

    ScoreHttpHandler(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Result parseBody(String responseBody, Result response) throws Exception {
        Logger.logErrorWithTag("s-------", responseBody);
        // A body that is not valid JSON throws JSONException, which parseBody declares and passes
        // on.
        JSONObject jsonObject = new JSONObject(responseBody);
        if (jsonObject.has("data")) {
            // data is read as a string and parsed again. getString also accepts a nested object
            // and returns its JSON text.
            String data = jsonObject.getString("data");
            JSONObject jObj = new JSONObject(data);
            if (jObj.has("get_score")) {
                String scoreinfo = jObj.getString("get_score");
                Gson gson = new Gson();
                GetScoreInfo scoreInfo = gson.fromJson(scoreinfo, GetScoreInfo.class);
                // A "get_score" value of JSON null makes Gson return null, so nothing is applied.
                if (scoreInfo != null) {
                    activity.appContext.getTaskManager().setLoginTime(scoreInfo.getTime());
                    AppUtils.showScoreInfo(scoreInfo, 0, activity);
                    activity.appContext.refreshLocalState();
                }
            }
        }
        return null;
    }

    @Override
    public void onResult(Object obj, RequestData request) {

    }

    @Override
    public void onStart(RequestData request) {

    }

    @Override
    public void onSuccess(Result data, RequestData request) {

    }

    @Override
    public void onFailure(Result error, RequestData request) {

    }

    @Override
    public void onCacheFlag(boolean fromloccal, RequestData request) {

    }
}
