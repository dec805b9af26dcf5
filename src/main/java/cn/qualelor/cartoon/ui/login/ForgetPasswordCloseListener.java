/*
 * Click handler that closes the forgotten-password screen through AppUtils.finishActivity rather
 * than calling finish directly.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class ForgetPasswordCloseListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    ForgetPasswordCloseListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.finishActivity(activity);
    }
}
