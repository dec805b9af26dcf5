/*
 * Receives a verification code from the SMS observer and writes it straight into the activity's
 * confirmation field, so the user need not type it.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.api.SmsCodeObserver;

class ForgetPasswordPhoneCallback implements SmsCodeObserver.SmsCodeCallback {
    final ForgetPasswordActivity activity;

    ForgetPasswordPhoneCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.confirmEdit.setText(code);
    }

}
