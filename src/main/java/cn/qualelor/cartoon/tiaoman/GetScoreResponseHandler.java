/*
 * Parses a reward response. The optional "get_coins" integer, 0 when absent, and the "get_score"
 * object together drive a score popup through AppUtils.showScoreInfo, and the score's experience
 * level is stored on the app context. Without "data" or "get_score" nothing is shown, and
 * malformed JSON is only logged.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

class GetScoreResponseHandler implements ApiRequest.OnSuccessListener {
    final TiaomanReadActivity activity;

    GetScoreResponseHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object body) {
        String response = (String) body;
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj.has("data")) {
                JSONObject data = jsonObj.getJSONObject("data");
                // For example, data holding only a get_score object shows that score with 0 coins.
                int coins = 0;
                if (data.has("get_coins")) {
                    coins = data.getInt("get_coins");
                }
                if (data.has("get_score")) {
                    JSONObject scoreObj = data.getJSONObject("get_score");
                    GetScoreInfo scoreInfo = new GetScoreInfo();
                    scoreInfo.parseJson(scoreObj);
                    AppUtils.showScoreInfo(scoreInfo, coins, activity.activity);
                    // Runs after the popup call, so the level is stored only when a get_score
                    // object was present.
                    activity.appContext2.setExpLevel(scoreInfo.getExp_lv_id());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
