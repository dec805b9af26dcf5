/*
 * Hides the soft keyboard, opens the phone registration screen with the extra true flag of
 * AppUtils.startActivity, and records a register-button event.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.EventSender;

import java.util.HashMap;

class RegisterClickListener implements View.OnClickListener {
    final LoginUI loginUi;

    RegisterClickListener(LoginUI ui) {
        loginUi = ui;
    }

    @Override
    public void onClick(View v) {
        loginUi.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        AppUtils.startActivity(loginUi, RegistPhoneUI.class, true);

        // As with the forgot-password button, the label is both key and value, and it is sent with
        // two event names and the id 332.
        HashMap<String, String> event = new HashMap<String, String>();
        event.put("登录_注册按钮", "登录_注册按钮");
        EventSender.trackEvent(loginUi, event, "event_login_register_but_pv", "event_login_register_but_uv", 332);
    }
}
