/*
 * Handles the HTTP reply to the email password-reset request, switching the forgotten-password
 * screen between its input layout and a result text.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ForgetPasswordCallback extends StringCallback {
    final ForgetPasswordActivity activity;

    ForgetPasswordCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o, int i) {
        // The body arrives as Object and is cast to String for handleForgetResult.
        handleForgetResult((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        // On a request error the input layout is shown again and the info text hidden, so the form
        // is back in its editable state.
        activity.inputLayout.setVisibility(View.VISIBLE);
        activity.infoText.setVisibility(View.GONE);
        if (!NetworkUtils.checkNetwork(activity)) {
            return;
        }
    }

    public void handleForgetResult(String result, int status) {
        // A checkCode result of 0 counts as success: the info text gets the reset-ok message and
        // replaces the input layout; any other code restores the input layout.
        if (ResponseParser.checkCode(result, activity) == 0) {
            activity.infoText.setText(R.string.forget_pwd_ok);
            activity.inputLayout.setVisibility(View.GONE);
            activity.infoText.setVisibility(View.VISIBLE);
        } else {
            activity.inputLayout.setVisibility(View.VISIBLE);
            activity.infoText.setVisibility(View.GONE);
        }
    }
}
