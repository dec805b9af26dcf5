/*
 * Handles the reply to a reward request. When the body carries score info, it shows the reward,
 * stores the new experience level in AppContext and hides the share reward hint. Errors are
 * printed to standard output; onException and onFinish have empty bodies.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

/**
 * 漫币奖励回调
 */
class ScoreRewardCallback implements BaseRequestTask.RequestCallback {
    final ReadFinishdActivity activity;
    final AppContext appContext;

    ScoreRewardCallback(ReadFinishdActivity activity, AppContext appContext) {
        this.activity = activity;
        this.appContext = appContext;
    }

    @Override
    public void onSuccess(Object body, Map<String, Object> params,
                          Map<String, File> files) {
        if (body != null) {
            // The body is read as a HashMap with optional entries: info, a GetScoreInfo, and
            // coins, an Integer. A missing coins entry counts as 0 coins.
            HashMap resultData = (HashMap) body;
            GetScoreInfo scoreInfo = null;
            if (resultData.containsKey("info")) {
                scoreInfo = (GetScoreInfo) resultData.get("info");
            }
            int coinNum = 0;
            if (resultData.containsKey("coins")) {
                // The value under coins must be an Integer for this cast to succeed.
                coinNum = (Integer) resultData.get("coins");
            }
            // Without info nothing is shown or changed, even when coins is present: a body of
            // {coins=5} alone has no effect.
            if (scoreInfo != null) {
                AppUtils.showScoreInfo(scoreInfo, coinNum, activity);
                // The experience level comes from the same scoreInfo that was just displayed, and
                // the share reward hint is hidden only after the reward has been shown.
                appContext.setExpLevel(scoreInfo.getExp_lv_id());
                activity.shareRewardText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onError(ApiError error, Map<String, Object> params,
                        Map<String, File> files) {
        System.out.println("getMsg.getErrorCode()====" + error.getCode() + "------" + error.getMsg());
    }

    @Override
    public void onException(ApiException e, Map<String, Object> params,
                            Map<String, File> files) {

    }

    @Override
    public void onFinish() {

    }
}
