/*
 * Handles the string reply of a birthday update. On a Gson-parsed code 0 it stores the returned
 * birthday in AppContext after passing it through formatTimestamp, then hands the whole reply to
 * ScoreManager. Any other code toasts the server message. A null body, or a body that parses to
 * null, is ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.Birthday;
import cn.qualelor.cartoon.bean.BirthdayBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.request2.ScoreManager;

import com.google.gson.Gson;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 生日更新响应回调。
 */
class BirthdayUpdateCallback extends StringCallback {
    final AccountSettingNewActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    BirthdayUpdateCallback(AccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        // 原始字符串响应交由实例方法解析
        saveBirthdayResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (!NetworkUtils.checkNetwork(activity)) {
        }
    }

    /** 处理生日更新响应：成功时回写 AppContext 生日并处理积分，失败时提示错误。 */
    public void saveBirthdayResponse(String s, int i) {
        if (s != null) {
            Gson gson = new Gson();
            BirthdayBean mMybirthday = gson.fromJson(s, BirthdayBean.class);
            if (mMybirthday != null) {
                if (mMybirthday.getCode() == 0) {
                    Birthday birthday = mMybirthday.getData();
                    // Unlike the load path, no positive-value check is made here, so a zero
                    // birthday is still formatted and stored.
                    if (birthday != null) {
                        activity.appContext.setBirthday(activity.formatTimestamp(birthday.getBirthday() + ""));
                    }

                    // Score handling runs for every code-0 reply, even when data is absent, and it
                    // reuses the raw reply string rather than the parsed bean.
                    ScoreManager scoreManager = new ScoreManager();
                    scoreManager.handleScoreResponse(s, activity);
                } else {
                    AppUtils.showToast(activity, mMybirthday.getMsg(), Toast.LENGTH_SHORT);
                }
            }

        }

    }
}
