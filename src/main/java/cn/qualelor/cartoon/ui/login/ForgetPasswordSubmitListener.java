/*
 * Validates the phone-mode reset form (account, new password and verification code) and submits it
 * through the activity's resetPassword only when every check passes.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

class ForgetPasswordSubmitListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordSubmitListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideSoftInput(activity);
        String inputStr = activity.phoneAccount.getText().toString();
        String password = activity.newPwdEdit.getText().toString();
        String code = activity.confirmEdit.getText().toString();
        // Checks run in a fixed order and only the first failure shows a toast; emptiness of each
        // field is tested before any length check, so a blank password reports missing input
        // rather than being too short.
        if (StringUtils.isEmpty(inputStr)) {
            AppUtils.showToast(activity, activity.getString(R.string.sinalogin_check_account));
        } else if (StringUtils.hasIllegalChars(inputStr)) {
            AppUtils.showToast(v.getContext(), activity.getString(R.string.account_invalid));
        } else if (StringUtils.isEmpty(password)) {
            AppUtils.showToast(activity, R.string.input_password);
        } else if (StringUtils.isEmpty(code)) {
            AppUtils.showToast(activity, R.string.input_confirm_key);
        } else if (inputStr.length() < 6) {
            AppUtils.showToast(activity, R.string.input_account_count);
        } else if (password.length() < 6) {
            AppUtils.showToast(activity, R.string.input_password_count);
        } else if (StringUtils.hasIllegalChars(password)) {
            AppUtils.showToast(v.getContext(), activity.getString(R.string.password_invalid));
        } else if (StringUtils.isIllegalPassword(password)) {
            AppUtils.showToast(v.getContext(), activity.getString(R.string.password_invalid));
        } else {
            // Account and password are trimmed only after validation, so the length checks above
            // count surrounding spaces; the code is passed untrimmed.
            String pwdStr = new String(password);
            inputStr = inputStr.trim();
            pwdStr = pwdStr.trim();
            activity.resetPassword(inputStr, pwdStr, code);
        }
    }
}
