/*
 * Mirrors the focus state of a field onto the forgotten-password screen's password hint text, so
 * the hint is drawn selected exactly while that field holds focus.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class PasswordFocusListener2 implements View.OnFocusChangeListener {
    final ForgetPasswordActivity activity;


    PasswordFocusListener2(ForgetPasswordActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            activity.pwdHintText.setSelected(true);
        } else {
            activity.pwdHintText.setSelected(false);
        }
    }
}
