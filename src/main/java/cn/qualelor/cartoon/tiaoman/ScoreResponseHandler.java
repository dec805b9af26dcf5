/*
 * Handles a score response inside parseBody. The "data" text is mapped with Gson to a ScoreBean.
 * When that carries a get_score entry, its time becomes the task manager's login time, a score
 * toast is shown and the app context refreshes its local state. The body is also logged at error
 * level. The other callbacks are empty, and parseBody returns null.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import cn.qualelor.cartoon.bean.GetScoreBean;
import cn.qualelor.cartoon.bean.ScoreBean;
import cn.qualelor.cartoon.common.AppUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

class ScoreResponseHandler extends com.d.http.client.JsonResponseHandler {
    final TiaomanReadActivity activity;

    ScoreResponseHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onResult(Object object, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String body, com.d.a.a.core.Result result) throws Exception {
        Log.e("s-------", body);
        JSONObject j = new JSONObject(body);
        if (j.has("data")) {
            // getString also returns a nested object as its JSON text, which Gson then parses.
            String data = j.getString("data");

            ScoreBean scoreBean = new Gson().fromJson(data, ScoreBean.class);
            if (scoreBean != null) {
                GetScoreBean scoreInfo = scoreBean.getGet_score();
                if (scoreInfo != null) {
                    // The time arrives as a string, and a non-numeric value throws
                    // NumberFormatException before the toast and refresh run.
                    activity.appContext2.getTaskManager().setLoginTime(Long.parseLong(scoreInfo.getTime()));
                    AppUtils.showScoreToast(scoreInfo, activity);
                    activity.appContext2.refreshLocalState();
                }
            }
        }
        return null;
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onFailure(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onCacheFlag(boolean b, com.d.a.a.core.RequestData requestData) {
    }
}
