/*
 * Receives the raw string reply of a birthday lookup and parses it with Gson into a BirthdayBean.
 * On code 0 it stores the birthday in the activity's AppContext and shows it formatted in
 * birthdayText. Any other code shows the server message as a short toast. A null body, or a body
 * that Gson parses to null, is ignored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.widget.Toast;

import cn.qualelor.cartoon.bean.Birthday;
import cn.qualelor.cartoon.bean.BirthdayBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;

import com.google.gson.Gson;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 生日加载响应回调。
 */
class BirthdayLoadCallback extends StringCallback {
    final AccountSettingNewActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    BirthdayLoadCallback(AccountSettingNewActivity activity) {
        this.activity = activity;
    }

    /**
     * The response is cast to String, matching the string body a StringCallback delivers.
     */
    @Override
    public void onResponse(Object response, int id) {
        // 原始字符串响应交由实例方法解析
        handleBirthdayLoaded((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (!NetworkUtils.checkNetwork(activity)) {
        }
    }

    /** 处理生日加载响应：写入 AppContext 生日并回填 birthdayText。 */
    public void handleBirthdayLoaded(String s, int i) {
        if (s != null) {
            Gson gson = new Gson();
            BirthdayBean mMybirthday = gson.fromJson(s, BirthdayBean.class);
            if (mMybirthday != null) {
                if (mMybirthday.getCode() == 0) {
                    Birthday birthday = mMybirthday.getData();
                    // A birthday of 0 or below counts as unset, so nothing is stored and the
                    // displayed text stays as it was.
                    if (birthday != null && birthday.getBirthday() > 0) {
                        // The same decimal string is stored as is and also shown through
                        // formatBirthday, so the stored value and the displayed value can differ
                        // in form.
                        activity.appContext.setBirthday(birthday.getBirthday() + "");
                        activity.birthdayText.setText(activity.formatBirthday(birthday.getBirthday() + ""));
                    }
                } else {
                    AppUtils.showToast(activity, mMybirthday.getMsg(), Toast.LENGTH_SHORT);
                }
            }

        }
    }
}
