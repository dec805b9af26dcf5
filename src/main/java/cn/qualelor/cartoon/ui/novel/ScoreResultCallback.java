/*
 * Parses a raw JSON string response. When it contains data.get_score, this shows the score popup
 * and stores the parsed experience level id on appContext.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 积分结果回调 */
class ScoreResultCallback implements ApiRequest.OnSuccessListener {
    final NovelDetailFragment novelFragment;

    ScoreResultCallback(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The response must be a String, or the cast throws before any parsing.
        String response = (String) result;
        try {
            JSONObject rootObject = new JSONObject(response);
            // A missing "data" or "get_score" key skips everything silently. Malformed JSON is
            // caught below and only its stack trace is printed.
            if (rootObject.has("data")) {
                JSONObject dataObject = rootObject.getJSONObject("data");
                if (dataObject.has("get_score")) {
                    JSONObject scoreObject = dataObject.getJSONObject("get_score");
                    GetScoreInfo scoreInfo = new GetScoreInfo();
                    scoreInfo.parseJson(scoreObject);
                    AppUtils.showScoreInfo(scoreInfo, 0, novelFragment.getActivity());
                    novelFragment.appContext.setExpLevel(scoreInfo.getExp_lv_id());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
