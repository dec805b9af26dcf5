/*
 * Success callback for a request whose response may report earned score. It looks for
 * data.get_score, parses it into GetScoreInfo, shows it to the user and stores the experience
 * level on the application context.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

class NovelDetailScoreCallback implements ApiRequest.OnSuccessListener {
    final NovelNewDetailActivity activity;

    NovelDetailScoreCallback(NovelNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        String s = (String) data;
        // If the data or get_score key is missing, nothing happens. A JSONException from malformed
        // text is caught and printed, so it does not reach the caller.
        try {
            JSONObject o = new JSONObject(s);
            if (o.has("data")) {
                JSONObject jo = o.getJSONObject("data");
                if (jo.has("get_score")) {
                    JSONObject jo_score = jo.getJSONObject("get_score");
                    GetScoreInfo scoreInfo = new GetScoreInfo();
                    scoreInfo.parseJson(jo_score);
                    AppUtils.showScoreInfo(scoreInfo, 0, activity.mThis);

                    activity.mApplicationContext.setExpLevel(scoreInfo
                            .getExp_lv_id());
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
