/*
 * Requests an SMS verification code for the account typed on the forgotten-password screen after
 * checking it is non-empty and free of illegal characters.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

class SendPhoneCodeClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    SendPhoneCodeClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No minimum length is checked here, unlike the submit form, so a short account still
        // reaches requestSmsCode.
        String inputStr = activity.phoneAccount.getText().toString();
		/* 发送验证码 */
        if (StringUtils.isEmpty(inputStr)) {
            AppUtils.showToast(activity, activity.getString(R.string.sinalogin_check_account));
        } else if (StringUtils.hasIllegalChars(inputStr)) {
            AppUtils.showToast(v.getContext(), activity.getString(R.string.account_invalid));
        } else {
            activity.requestSmsCode(inputStr);
        }
    }

}
