/*
 * Handles the server reply to a password change: the reply text goes to ResponseParser.checkCode,
 * and the activity's onChangeSuccess receives the old and new passwords only when that check
 * returns 0, while an error only runs a network check.
 */
package cn.qualelor.cartoon.ui.login;

import okhttp3.Call;

import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import com.zhy.http.okhttp.callback.StringCallback;

class ChangePwdCallback extends StringCallback {
    final ChangePwdActivity activity;
    final String oldPassword;
    final String newPassword;

    ChangePwdCallback(ChangePwdActivity activity, String oldPassword, String newPassword) {
        this.activity = activity;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleChangeResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (!NetworkUtils.checkNetwork(activity)) {
        }
    }

    public void handleChangeResponse(String response, int id) {
        // checkCode gets the activity along with the reply, and any code other than 0 leaves the
        // activity untouched.
        if (ResponseParser.checkCode(response, activity) == 0) {
            activity.onChangeSuccess(oldPassword, newPassword);
        }
    }
}
