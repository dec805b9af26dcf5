/*
 * Opens the forgot-password screen from the login screen, hiding the soft keyboard first, and then
 * records a tracking event.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class ForgetPasswordClickListener implements View.OnClickListener {
    final LoginUI loginUi;

    ForgetPasswordClickListener(LoginUI ui) {
        loginUi = ui;
    }

    @Override
    public void onClick(View v) {
        loginUi.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

        AppUtils.startActivity(loginUi, ForgetPasswordActivity.class);

        // The label is both key and value, and EventSender receives it with two event names and
        // the id 329.
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("登录_忘记密码按钮", "登录_忘记密码按钮");
        EventSender.trackEvent(loginUi, event, "event_login_forgotpwd_but_pv", "event_login_forgotpwd_but_uv", 329);
    }
}
