/*
 * Checks the change-password form when its button is clicked. Only when every check passes does it
 * hand the login account, the old and new passwords and the user id to the activity's
 * submitChangePassword. The checks run in a fixed order and stop at the first failure, each
 * showing its own toast: a login account is present, the old and new passwords are non-empty, both
 * are at least six characters, the repeat matches, the new password is legal, the old password
 * equals the stored one, and the new one differs from it.
 */
package cn.qualelor.cartoon.ui.login;

import android.content.Context;
import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;

class ChangePwdClickListener implements View.OnClickListener {
    final ChangePwdActivity activity;

    ChangePwdClickListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any check, so it is closed whichever toast or request
        // follows.
        AppUtils.hideSoftInput(this.activity.mThis);
        String opwd = this.activity.oldPasswordEdit.getText().toString();
        String npwd = this.activity.passwordEdit.getText().toString();
        String rpwd = this.activity.repeatPasswordEdit.getText().toString();

        AppContext ctx = AppUtils.getAppContext((Context) this.activity.mThis);
        String keyB = ctx.getLoginAccount();
        if (StringUtils.isEmpty(keyB)) {
            AppUtils.showToast(this.activity.mThis, R.string.msg_login_error);
        } else if (StringUtils.isEmpty(opwd)) {
            AppUtils.showToast(this.activity.mThis, R.string.input_old_password);
        } else if (StringUtils.isEmpty(npwd)) {
            AppUtils.showToast(this.activity.mThis, R.string.input_new_password);
        } else if (opwd.length() < 6 || npwd.length() < 6) {
            AppUtils.showToast(this.activity.mThis, R.string.input_password_count);
        } else if (npwd.compareTo(rpwd) != 0) {
            AppUtils.showToast(this.activity.mThis, R.string.input_repeat_password);
        } else if (StringUtils.isIllegalPassword(npwd)) {
            AppUtils.showToast(v.getContext(),
                this.activity.getString(R.string.password_invalid));
        } else {
            // The old password is compared locally against the stored password, and the new
            // one must differ from it before any request is made.
            String cpwd = ctx.getPassword();
            if (!opwd.equals(cpwd)) {
                AppUtils.showToast(v.getContext(),
                    this.activity.getString(R.string.old_pwd_error));
            } else if (npwd.equals(cpwd)) {
                AppUtils.showToast(v.getContext(),
                    this.activity.getString(R.string.pwd_same_error));
            } else if (StringUtils.isIllegalPassword(npwd)) {
                AppUtils.showToast(this.activity.mThis, R.string.account_invalid);
            } else {
                // The user id is read from the app context only after every check has passed.
                int uid = ctx.getUserId();
                this.activity.submitChangePassword(keyB, opwd, npwd, uid);
            }
        }
    }
}
