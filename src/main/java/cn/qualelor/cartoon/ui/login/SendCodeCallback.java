/*
 * Handles the reply to the SMS code request: when checkCode returns 0 it shows a success toast and
 * starts the countdown on the confirmation button.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class SendCodeCallback extends StringCallback {
    final ForgetPasswordActivity activity;

    SendCodeCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o, int i) {
        handleSendCodeResult((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // Request errors change no UI; only the network check runs.
        if (!NetworkUtils.checkNetwork(activity)) {
            return;
        }
    }

    public void handleSendCodeResult(String result, int status) {
        // Any nonzero code leaves the countdown unstarted.
        if (ResponseParser.checkCode(result, activity) == 0) {
            AppUtils.showToast(activity, R.string.get_phone_key_success);
            activity.confirmButton.start();
        }
    }

}
