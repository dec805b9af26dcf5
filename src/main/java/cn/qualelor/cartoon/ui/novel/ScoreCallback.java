/*
 * Parses a score reward from a JSON string response, shows it to the user and stores the new
 * experience level.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreCallback implements ApiRequest.OnSuccessListener {
    final NovelDetailActivity activity;

    ScoreCallback(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The result must be a String, or this cast fails.
        String json = (String) obj;
        try {
            JSONObject result = new JSONObject(json);
            // Missing data or get_score keys end the method quietly with nothing shown.
            if (result.has("data")) {
                JSONObject data = result.getJSONObject("data");
                if (data.has("get_score")) {
                    JSONObject scoreJson = data.getJSONObject("get_score");
                    GetScoreInfo scoreInfo = new GetScoreInfo();
                    scoreInfo.parseJson(scoreJson);
                    AppUtils.showScoreInfo(scoreInfo, 0, activity.activity);
                    // The level is stored only after the score info has been shown.
                    activity.appContext.setExpLevel(scoreInfo.getExp_lv_id());
                }
            }
        } catch (JSONException e) {
            // Parse errors are printed and otherwise ignored, so nothing is shown.
            e.printStackTrace();
        }
    }
}
