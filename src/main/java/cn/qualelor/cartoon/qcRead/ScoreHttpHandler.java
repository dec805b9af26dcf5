package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.Logger;

import com.d.http.client.l;
import com.d.a.a.core.d_2;
import com.d.a.a.core.f;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Parses get_score from the data field with Gson, updates read time, shows the score and signals a
 * gain. It always returns null and the other callbacks do nothing.
 */
class ScoreHttpHandler extends l {
    final ReadActivity activity;

    ScoreHttpHandler(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    protected f a(String responseBody, f response) throws Exception {
        Logger.logErrorWithTag("s-------", responseBody);
        JSONObject jsonObject = new JSONObject(responseBody);
        if (jsonObject.has("data")) {
            // data and get_score are read as strings and reparsed, so they must be JSON object
            // text.
            String data = jsonObject.getString("data");
            JSONObject jObj = new JSONObject(data);
            if (jObj.has("get_score")) {
                String scoreinfo = jObj.getString("get_score");
                Gson gson = new Gson();
                GetScoreInfo scoreInfo = gson.fromJson(scoreinfo, GetScoreInfo.class);
                if (scoreInfo != null) {
                    activity.appContext.getReadTimeManager().updateTime(scoreInfo.getTime());
                    AppUtils.showScoreWithType(scoreInfo, 0, activity);
                    activity.appContext.onScoreGained();
                }
            }
        }
        return null;
    }

    @Override
    public void a(Object obj, d_2 request) {

    }

    @Override
    public void a(d_2 request) {

    }

    @Override
    public void a(f data, d_2 request) {

    }

    @Override
    public void b(f error, d_2 request) {

    }

    @Override
    public void a(boolean fromloccal, d_2 request) {

    }
}
