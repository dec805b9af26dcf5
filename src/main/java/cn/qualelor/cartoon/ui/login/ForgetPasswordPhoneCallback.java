package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.api.SmsReader;

class ForgetPasswordPhoneCallback implements SmsReader.SmsCodeCallback {
    final ForgetPasswordActivity activity;

    ForgetPasswordPhoneCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeReceived(String code) {
        activity.codeEdit.setText(code);
    }

}
