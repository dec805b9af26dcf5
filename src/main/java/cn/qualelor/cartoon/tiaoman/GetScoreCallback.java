/*
 * Handles a score reward response entirely inside parseBody. It reads the data field with Gson.
 * When a get_score entry is present, it stores that entry's time as the login time, shows a score
 * toast and refreshes local user state. parseBody returns null, and every lifecycle callback here
 * is empty.
 */
package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import cn.qualelor.cartoon.bean.GetScoreBean;
import cn.qualelor.cartoon.bean.ScoreBean;

import com.google.gson.Gson;
import com.d.http.client.JsonResponseHandler;
import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import org.json.JSONObject;

/**
 * 积分获取接口的回调。
 *
 * @see TiaomanChapterReadActivity
 */
class GetScoreCallback extends JsonResponseHandler {

    final TiaomanChapterReadActivity activity;

    GetScoreCallback(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Result parseBody(String body, Result result) throws Exception {
        // 调试日志
        Log.e("s-------", body);

        JSONObject root = new JSONObject(body);
        if (root.has("data")) {
            // getString returns the data object as JSON text, which Gson then maps to ScoreBean.
            String dataStr = root.getString("data");
            ScoreBean scoreBean = new Gson().fromJson(dataStr, ScoreBean.class);
            if (scoreBean != null) {
                GetScoreBean getScore = scoreBean.getGet_score();
                if (getScore != null) {
                    // 更新本地存储的积分时间戳
                    activity.appContext.getTaskManager().setLoginTime(
                            Long.parseLong(getScore.getTime()));
                    // 展示积分提示
                    cn.qualelor.cartoon.common.AppUtils.showScoreToast(getScore, activity);
                    // 刷新用户信息
                    activity.appContext.refreshLocalState();
                }
            }
        }

        // 不消费响应，返回 null
        return null;
    }

    // --- 以下为 JsonResponseHandler 的抽象方法 ---

    @Override
    public void onStart(RequestData requestData) {
        // 空实现
    }

    @Override
    public void onResult(Object result, RequestData requestData) {
        // 空实现
    }

    @Override
    public void onSuccess(Result result, RequestData requestData) {
        // 空实现
    }

    @Override
    public void onFailure(Result result, RequestData requestData) {
        // 空实现
    }

    @Override
    public void onCacheFlag(boolean fromCache, RequestData requestData) {
        // 空实现
    }
}
