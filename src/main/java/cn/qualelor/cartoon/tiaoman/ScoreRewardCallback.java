/*
 * Shows the score reward returned by a request made from the detail activity. The response is a
 * map that may hold a GetScoreInfo under "info" and a coin count under "coins". When info is
 * present, the reward is displayed with the coin count, the share hint is hidden, and the app
 * context takes the new experience level. Missing info, errors, exceptions and finish do nothing.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class ScoreRewardCallback implements BaseRequestTask.RequestCallback {
    final TiaomanNewDetailActivity activity;
    final AppContext context9;
    ScoreRewardCallback(TiaomanNewDetailActivity a, AppContext c) {
        activity = a;
        context9 = c;
    }

    @Override
    public void onFinish() {

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object responsedata, Map<String, Object> params, Map<String, File> files) {
        if (responsedata != null) {
            HashMap<String, Object> res = (HashMap<String, Object>) responsedata;
            GetScoreInfo info = res.containsKey("info") ? (GetScoreInfo) res.get("info") : null;
            int coins = 0;
            if (res.containsKey("coins")) {
                // Coins default to 0 when absent; a present value must be an Integer, or the
                // unboxing cast throws.
                coins = (int) res.get("coins");
            }
            if (info != null) {
                AppUtils.showScoreInfo(info, coins, activity.mThis);
                activity.shareHintTv.setVisibility(View.GONE);
                context9.setExpLevel(info.getExp_lv_id());
            }
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {

    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {

    }
}
