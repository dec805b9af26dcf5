/*
 * Opens the phone area-code picker with request code 200, which identifies the picker's reply when
 * it returns to LoginUI, and first reports an event when LoginUI has a helper.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.mine.ZpPhoneAreaActivity;

class PhoneAreaClickListener implements View.OnClickListener {
    final LoginUI loginUi;

    PhoneAreaClickListener(LoginUI ui) {
        loginUi = ui;
    }

    @Override
    public void onClick(View v) {
        if (loginUi.helper != null) {
            loginUi.helper.reportEvent("选择手机区号", 580);
        }
        Intent intent = new Intent();
        intent.setClass(loginUi, ZpPhoneAreaActivity.class);
        loginUi.startActivityForResult(intent, 200);
    }
}
