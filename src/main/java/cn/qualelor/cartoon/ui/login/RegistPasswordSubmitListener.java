/*
 * Validates the password pair on the registration password screen and submits the registration
 * with the activity's stored phone area and number; each failed check shows one toast and stops.
 */
package cn.qualelor.cartoon.ui.login;

import android.annotation.SuppressLint;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

class RegistPasswordSubmitListener implements View.OnClickListener {
    final RegistPassword activity;

    RegistPasswordSubmitListener(RegistPassword activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
	@Override
    public void onClick(View v) {
        String password = activity.passwordEdit.getText().toString();
        // The checks run in this order: empty password, empty repeat, fewer than 6 characters,
        // mismatch, then isIllegalPassword. A mismatch reuses the repeat-password prompt, and
        // "abc12" is rejected as too short before it is compared.
        if (StringUtils.isEmpty(password)) {
            AppUtils.showToast(activity, R.string.input_password);
        } else {
            String repeatPwd = activity.repeatPasswordEdit.getText().toString();
            if (StringUtils.isEmpty(repeatPwd)) {
                AppUtils.showToast(activity, R.string.input_repeat_password);
            } else if (password.length() < 6) {
                AppUtils.showToast(activity, R.string.input_password_count);
            } else if (password.compareTo(repeatPwd) != 0) {
                AppUtils.showToast(activity, R.string.input_repeat_password);
            } else if (StringUtils.isIllegalPassword(password)) {
                AppUtils.showToast(v.getContext(), activity.getString(R.string.password_invalid));
            } else {
                // The accepted password is stored on the activity, and that field is what
                // submitRegistration receives along with phoneArea and phoneNum.
                activity.password = new String(password);
                activity.password.trim();
                activity.submitRegistration(activity.phoneArea, activity.phoneNum, activity.password);
            }
        }
    }
}
