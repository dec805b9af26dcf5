package cn.qualelor.cartoon.tiaoman;

import android.util.Log;

import cn.qualelor.cartoon.bean.GetScoreBean;
import cn.qualelor.cartoon.bean.ScoreBean;
import cn.qualelor.cartoon.common.AppUtils;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Applies the score reward from the response: stores the score time, shows the toast, then
 * refreshes the user info.
 */
class ScoreResponseHandler extends com.d.a.a.a.l {
    final TiaomanReadActivity activity;

    ScoreResponseHandler(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.d.a.a.b.d_2 requestData) {
    }

    @Override
    public void a(Object object, com.d.a.a.b.d_2 requestData) {
    }

    @Override
    protected com.d.a.a.b.f a(String body, com.d.a.a.b.f result) throws Exception {
        Log.e("s-------", body);
        JSONObject j = new JSONObject(body);
        // A body without "data" is ignored without error.
        if (j.has("data")) {
            String data = j.getString("data");

            ScoreBean scoreBean = new Gson().fromJson(data, ScoreBean.class);
            if (scoreBean != null) {
                GetScoreBean scoreInfo = scoreBean.getGet_score();
                if (scoreInfo != null) {
                    // The time must be a decimal string; otherwise Long.parseLong throws and the
                    // toast and refresh are skipped.
                    activity.appContext2.getUserInfo().setScoreTime(Long.parseLong(scoreInfo.getTime()));
                    AppUtils.showScoreToast(scoreInfo, activity);
                    activity.appContext2.refreshUserInfo();
                }
            }
        }
        return null;
    }

    @Override
    public void a(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {
    }

    @Override
    public void b(com.d.a.a.b.f result, com.d.a.a.b.d_2 requestData) {
    }

    @Override
    public void a(boolean b, com.d.a.a.b.d_2 requestData) {
    }
}
