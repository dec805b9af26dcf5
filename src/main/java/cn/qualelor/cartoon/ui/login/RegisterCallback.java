/*
 * Handles the HTTP reply to the phone-based password reset. On success it updates the saved user
 * with the phone as account, marks platform login invalid, resets the code button's timer, records
 * an analytics event and closes the screen; on a request error it brings back the input layout.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.request.PlatformLoginTask;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.ResponseParser;

import java.util.HashMap;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class RegisterCallback extends StringCallback {
    final ForgetPasswordActivity activity;
    /**
     * The app context supplies the stored user; phone and code are captured when the request is
     * built so the reply handler can store them.
     */
    final AppContext context;
    final String phone;
    final String code;

    RegisterCallback(ForgetPasswordActivity activity, AppContext context, String phone, String code) {
        this.activity = activity;
        this.context = context;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onResponse(Object o, int i) {
        handleRegisterResult((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        activity.inputLayout.setVisibility(View.VISIBLE);
        activity.infoText.setVisibility(View.GONE);
        if (!NetworkUtils.checkNetwork(activity)) {
            return;
        }
    }

    public void handleRegisterResult(String result, int status) {
        // Only a checkCode result of 0 acts; any other result changes nothing on screen.
        if (ResponseParser.checkCode(result, activity) == 0) {
            activity.infoText.setText(R.string.forget_pwd_phone_ok);
            // The stored user is rebuilt from preferences, given the phone as account, and saved
            // back with false as the second argument.
            UserInfo2 userInfo = context.buildUserInfoFromPrefs();
            userInfo.setAccount(phone);
            userInfo.setNickname(code);
            context.saveUserInfo(userInfo, false);
            PlatformLoginTask.markPlatformInvalid(activity.mThis, "1");
            AppUtils.showToast(activity.mThis, R.string.forget_pwd_phone_ok);
            // The countdown button's timer is reset before the screen finishes.
            activity.confirmButton.initializeTimer();

            // The event map uses the same text as both key and value.
            HashMap<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("忘记密码_提交按钮", "忘记密码_提交按钮");
            EventSender.trackEvent(activity, eventMap, "event_forgotpwd_submit_but_pv",
                    "event_forgotpwd_submit_but_uv", 330);
            activity.finish();
        }
    }
}
