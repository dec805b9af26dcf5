/*
 * Handles a successful score reply: it reads coins and score from the data object, shows them to
 * the user, updates the stored experience level, hides the share reward entry and posts a
 * CartoonShareRefreshEvent on the default EventBus.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.http.ApiRequest;
import cn.qualelor.cartoon.stats.CartoonShareRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreInfoCallback implements ApiRequest.OnSuccessListener {
    final ImagePagerActivity activity;

    ScoreInfoCallback(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        String response = (String) obj;
        try {
            JSONObject json = new JSONObject(response);
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");
                // Coins default to 0 when get_coins is absent, so a reply carrying only a score
                // still shows it, with zero coins.
                int coins = 0;
                if (data.has("get_coins")) {
                    coins = data.getInt("get_coins");
                }
                // Without get_score nothing is shown, saved or posted; a malformed reply throws
                // JSONException, which is printed and otherwise ignored.
                if (data.has("get_score")) {
                    JSONObject scoreJson = data.getJSONObject("get_score");
                    GetScoreInfo getScoreInfo = new GetScoreInfo();
                    getScoreInfo.parseJson(scoreJson);
                    if (getScoreInfo != null) {
                        AppUtils.showScoreInfo(getScoreInfo, coins, activity.activity);
                        this.activity.appContext.setExpLevel(getScoreInfo.getExp_lv_id());
                        // The entry stays hidden once the reward has been
                        // granted.
                        this.activity.shareRewardText.setVisibility(View.GONE);
                        EventBus.getDefault().post(new CartoonShareRefreshEvent());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
