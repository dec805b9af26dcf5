/*
 * Success listener for a response whose JSON may contain data.get_score. When present, the score
 * is parsed into a GetScoreInfo, shown to the user, and its experience level id is saved on the
 * app context. JSON errors are caught and printed.
 */
package cn.qualelor.cartoon.qcRead;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ScoreResponseListener implements ApiRequest.OnSuccessListener {
    final ReadActivity activity;

    ScoreResponseListener(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // Expects a String body; any other type throws ClassCastException here.
        String response = (String) obj;
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("data")) {
                // Here data is read as a nested object, unlike in ScoreHttpHandler, so a
                // string-valued data throws JSONException.
                JSONObject data = json.getJSONObject("data");
                if (data.has("get_score")) {
                    JSONObject scoreObject = data.getJSONObject("get_score");
                    GetScoreInfo scoreInfo = new GetScoreInfo();
                    scoreInfo.parseJson(scoreObject);
                    AppUtils.showScoreInfo(scoreInfo,activity.mThis);
                    activity.appContext.setExpLevel(scoreInfo.getExp_lv_id());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
