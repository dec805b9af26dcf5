/*
 * Validates the email typed on the forgotten-password screen and, only if every check passes,
 * hands it to the activity's checkUsername.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

class EmailResetClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    EmailResetClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Checks run in order (empty, illegal characters, not an email address), and the first one
        // that fails shows its toast and ends the chain.
        String inputStr = activity.emailAccount.getText().toString();
        // The keyboard is hidden on every click, whether or not validation passes.
        AppUtils.hideSoftInput(activity);
		/* 提交 */
        if (StringUtils.isEmpty(inputStr)) {
            AppUtils.showToast(activity, activity.getString(R.string.sinalogin_check_email));
        } else if (StringUtils.hasIllegalChars(inputStr)) {
            AppUtils.showToast(v.getContext(), activity.getString(R.string.account_invalid));
        } else if (!StringUtils.isEmail(inputStr)) {
            AppUtils.showToast(v.getContext(), activity.getString(R.string.email_invalid));
        } else {
            activity.checkUsername(inputStr);
        }
    }
}
